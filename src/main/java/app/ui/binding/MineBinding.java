/*
 * Holds the views of the Mine tab as final fields. It does no inflating or lookups of its own, so
 * each reference is exactly what the caller passed to the constructor. getRoot returns rootLayout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.fragment_own (the Mine tab), built by MineFragment.onCreateView.
 */
public final class MineBinding implements ViewBinding {
    /**
     * rootLayout is the only field getRoot exposes. Every other field is a direct reference to a
     * child view, so callers change the screen by acting on these fields.
     */
    public final RelativeLayout rootLayout;
    public final ImageView ivAvatar;
    public final ImageView ivLevel;
    public final ImageView ivMsgBack;
    public final ImageView ivMsgIcon;
    public final ImageView ivUpload;
    /**
     * visitorTimeIcon, visitorTimeLayout and visitorTimeView are three separate references.
     * Changing the visibility of the layout does not clear or reset the icon or text inside it.
     */
    public final ImageView visitorTimeIcon;
    public final LinearLayout llAttention;
    public final LinearLayout llBuddy;
    public final LinearLayout llDiamond;
    public final LinearLayout llFans;
    public final LinearLayout llMGift;
    public final LinearLayout llMsg;
    public final LinearLayout llMyLevel;
    public final LinearLayout llSettings;
    public final LinearLayout llTop;
    public final LinearLayout llUser;
    public final LinearLayout llVip;
    public final LinearLayout visitorTimeLayout;
    public final LinearLayout llVisitors;
    public final RelativeLayout rlAvatar;
    public final RelativeLayout rlNotify;
    /**
     * followText, friendText, diamondText and fansText are plain TextViews. Nothing in this class
     * formats or fills them, so callers set their text, for example through TextFormatter.
     */
    public final TextView followText;
    public final TextView friendText;
    public final TextView tvContent;
    public final TextView diamondText;
    public final TextView fansText;
    public final TextView tvName;
    public final TextView tvNewMsg;
    public final TextView visitorTimeView;
    public final TextView tvUnread;
    public final TextView tvVisitors;

    /**
     * Takes every view already resolved, with parameters in the same order as the fields are
     * declared. Many parameters share a type: there are twelve LinearLayouts and ten TextViews in
     * a row. Swapping two arguments of the same type compiles without error but wires the wrong
     * view to a field, so callers must keep to this exact order. No argument is checked for null.
     */
    public MineBinding(RelativeLayout rootLayout, ImageView ivAvatar, ImageView ivLevel, ImageView ivMsgBack, ImageView ivMsgIcon, ImageView ivUpload, ImageView visitorTimeIcon, LinearLayout llAttention, LinearLayout llBuddy, LinearLayout llDiamond, LinearLayout llFans, LinearLayout llMGift, LinearLayout llMsg, LinearLayout llMyLevel, LinearLayout llSettings, LinearLayout llTop, LinearLayout llUser, LinearLayout llVip, LinearLayout visitorTimeLayout, LinearLayout llVisitors, RelativeLayout rlAvatar, RelativeLayout rlNotify, TextView followText, TextView friendText, TextView tvContent, TextView diamondText, TextView fansText, TextView tvName, TextView tvNewMsg, TextView visitorTimeView, TextView tvUnread, TextView tvVisitors) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.ivLevel = ivLevel;
        this.ivMsgBack = ivMsgBack;
        this.ivMsgIcon = ivMsgIcon;
        this.ivUpload = ivUpload;
        this.visitorTimeIcon = visitorTimeIcon;
        this.llAttention = llAttention;
        this.llBuddy = llBuddy;
        this.llDiamond = llDiamond;
        this.llFans = llFans;
        this.llMGift = llMGift;
        this.llMsg = llMsg;
        this.llMyLevel = llMyLevel;
        this.llSettings = llSettings;
        this.llTop = llTop;
        this.llUser = llUser;
        this.llVip = llVip;
        this.visitorTimeLayout = visitorTimeLayout;
        this.llVisitors = llVisitors;
        this.rlAvatar = rlAvatar;
        this.rlNotify = rlNotify;
        this.followText = followText;
        this.friendText = friendText;
        this.tvContent = tvContent;
        this.diamondText = diamondText;
        this.fansText = fansText;
        this.tvName = tvName;
        this.tvNewMsg = tvNewMsg;
        this.visitorTimeView = visitorTimeView;
        this.tvUnread = tvUnread;
        this.tvVisitors = tvVisitors;
    }

    /**
     * Returns the stored rootLayout, the same object given as the constructor's first argument.
     */
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
