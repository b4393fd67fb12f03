/*
 * Holds the views of one message box row so an adapter can fill them without repeated lookups.
 * bind checks the seven children in a fixed order and returns a binding only when all are present,
 * otherwise it throws naming the first missing id.
 */
package app.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import util.ViewFinder;

/**
 * Views of one message box row: avatar, online dot, name, tag, last message, time and unread
 * count.
 */
public final class ItemMsgBoxBinding implements ViewBinding {
    /**
     * The row's root; bind casts the passed view to RelativeLayout, so the row layout must have
     * one at its root.
     */
    public final RelativeLayout root;
    public final ImageView ivAvatar;
    /**
     * statusView and tagView are held as plain Views, so only View methods apply to them without a
     * cast.
     */
    public final View statusView;
    public final TextView tvName;
    public final View tagView;
    public final TextView tvContent;
    public final TextView tvTime;
    public final TextView tvUnread;

    public ItemMsgBoxBinding(RelativeLayout root, ImageView ivAvatar, View statusView, TextView tvName, View tagView,
            TextView tvContent, TextView tvTime, TextView tvUnread) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.statusView = statusView;
        this.tvName = tvName;
        this.tagView = tagView;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
    }

    public static ItemMsgBoxBinding bind(View view) {
        // id always holds the id just looked up, which the message at the end reports.
        int id = R.id.iv_avatar;
        ImageView ivAvatar = ViewFinder.findChildViewById(id, view);
        if (ivAvatar != null) {
            id = R.id.status_view;
            View statusView = ViewFinder.findChildViewById(id, view);
            if (statusView != null) {
                id = R.id.tv_name;
                TextView tvName = ViewFinder.findChildViewById(id, view);
                if (tvName != null) {
                    id = R.id.tag_view;
                    View tagView = ViewFinder.findChildViewById(id, view);
                    if (tagView != null) {
                        id = R.id.tv_content;
                        TextView tvContent = ViewFinder.findChildViewById(id, view);
                        if (tvContent != null) {
                            id = R.id.tv_time;
                            TextView tvTime = ViewFinder.findChildViewById(id, view);
                            if (tvTime != null) {
                                id = R.id.tv_unread;
                                TextView tvUnread = ViewFinder.findChildViewById(id, view);
                                if (tvUnread != null) {
                                    return new ItemMsgBoxBinding((RelativeLayout) view, ivAvatar, statusView, tvName,
                                            tagView, tvContent, tvTime, tvUnread);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown at the first null lookup, so later views are not looked up; getResourceName gives
        // the readable name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that was passed to bind.
        return root;
    }
}
