/*
 * One click listener shared by the avatar popup's views, with the action fixed at construction.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 头像上传弹窗的按钮点击监听器。
 * <ul>
 *     <li>action=0 — 关闭弹窗</li>
 *     <li>其他 — 提交（跳转到上传头像页面并关闭弹窗）</li>
 * </ul>
 */
public final class PopupClickListener implements View.OnClickListener {

    public final int action;
    public final AvatarPopup popup;

    public PopupClickListener(AvatarPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                popup.popupWindow.dismiss();
                break;
            // Any action other than 0 takes this path. The upload screen is started, using the
            // popup's activity as the context, before the popup is dismissed.
            default:
                Context context = popup.activity;
                context.startActivity(new Intent(context, UploadAvatarActivity.class));
                popup.popupWindow.dismiss();
                break;
        }
    }
}
