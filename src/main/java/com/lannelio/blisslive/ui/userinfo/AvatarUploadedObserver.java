/*
 * Reacts to a finished icon upload. It hides the loading indicator and loads the returned icon
 * into the avatar view, sized to the view's current width and height, with a placeholder image.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.wooui.activity.BaseWooActivity;

import binding.UploadAvatarBinding;
import image.ImageLoader;

/**
 * 头像上传成功后的 UI 更新观察者。
 */
public final class AvatarUploadedObserver implements Observer {

    public final UploadAvatarActivity activity;

    public AvatarUploadedObserver(UploadAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object result) {
        ModifyUserIcon response = (ModifyUserIcon) result;
        // Loading is dismissed before the image load starts, so the indicator clears even while
        // the image is still arriving.
        activity.dismissLoading();
        String icon = response.icon;
        BaseWooActivity host = activity.self;
        ImageView avatarView = ((UploadAvatarBinding) activity.viewBinding).avatarView;
        ImageLoader.load(host, icon, avatarView, avatarView.getWidth(),
                ((UploadAvatarBinding) activity.viewBinding).avatarView.getHeight(), R.mipmap.icon_placeholder, -1);
    }
}
