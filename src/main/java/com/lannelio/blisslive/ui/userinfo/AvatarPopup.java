/*
 * Builds a full-screen popup from the avatar upload layout, gives it a transparent background and
 * wires its three clickable views. The content area and the commit button share one listener
 * class, told apart by an action code, while the back button goes to a separate dispatcher. The
 * popup is only created here; showing it is left to the caller.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannelio.blisslive.R;

import app.click.ClickDispatcher;

/**
 * 头像上传弹窗，包含返回和提交按钮及点击回调。
 */
public final class AvatarPopup {

    public final Activity activity;
    public RelativeLayout contentLayout;
    public TextView commitButton;
    public ImageView backButton;
    public PopupWindow popupWindow;

    public AvatarPopup(FragmentActivity activity) {
        this.activity = activity;
        View root = View.inflate(activity, R.layout.pop_upload_avatar, null);
        contentLayout = root.findViewById(R.id.rl_content);
        commitButton = root.findViewById(R.id.tv_commit);
        backButton = root.findViewById(R.id.iv_back);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Action 0 dismisses the popup when the content area is tapped; action 1 on the commit
        // button opens the upload screen and then dismisses the popup.
        contentLayout.setOnClickListener(new PopupClickListener(this, 0));
        backButton.setOnClickListener(new ClickDispatcher(this, 22));
        commitButton.setOnClickListener(new PopupClickListener(this, 1));
    }
}
