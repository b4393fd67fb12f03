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
    public final RelativeLayout rootLayout;
    public final ImageView ivAvatar;
    public final ImageView ivLevel;
    public final ImageView ivMsgBack;
    public final ImageView ivMsgIcon;
    public final ImageView ivUpload;
    public final ImageView ivVip;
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
    public final LinearLayout llVipTag;
    public final LinearLayout llVisitors;
    public final RelativeLayout rlAvatar;
    public final RelativeLayout rlNotify;
    public final TextView tvAttention;
    public final TextView tvBuddy;
    public final TextView tvContent;
    public final TextView tvDiamond;
    public final TextView tvFans;
    public final TextView tvName;
    public final TextView tvNewMsg;
    public final TextView tvTime;
    public final TextView tvUnread;
    public final TextView tvVisitors;

    public MineBinding(RelativeLayout rootLayout, ImageView ivAvatar, ImageView ivLevel, ImageView ivMsgBack, ImageView ivMsgIcon, ImageView ivUpload, ImageView ivVip, LinearLayout llAttention, LinearLayout llBuddy, LinearLayout llDiamond, LinearLayout llFans, LinearLayout llMGift, LinearLayout llMsg, LinearLayout llMyLevel, LinearLayout llSettings, LinearLayout llTop, LinearLayout llUser, LinearLayout llVip, LinearLayout llVipTag, LinearLayout llVisitors, RelativeLayout rlAvatar, RelativeLayout rlNotify, TextView tvAttention, TextView tvBuddy, TextView tvContent, TextView tvDiamond, TextView tvFans, TextView tvName, TextView tvNewMsg, TextView tvTime, TextView tvUnread, TextView tvVisitors) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.ivLevel = ivLevel;
        this.ivMsgBack = ivMsgBack;
        this.ivMsgIcon = ivMsgIcon;
        this.ivUpload = ivUpload;
        this.ivVip = ivVip;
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
        this.llVipTag = llVipTag;
        this.llVisitors = llVisitors;
        this.rlAvatar = rlAvatar;
        this.rlNotify = rlNotify;
        this.tvAttention = tvAttention;
        this.tvBuddy = tvBuddy;
        this.tvContent = tvContent;
        this.tvDiamond = tvDiamond;
        this.tvFans = tvFans;
        this.tvName = tvName;
        this.tvNewMsg = tvNewMsg;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
        this.tvVisitors = tvVisitors;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
