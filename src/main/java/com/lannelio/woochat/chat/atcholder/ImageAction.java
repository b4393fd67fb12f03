package com.lannelio.woochat.chat.atcholder;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

import com.lannelio.blisslive.R;

import app.chat.res.DrawableRes;

/**
 * The picture entry of the action panel: the picked picture is sent as an image message.
 */
public class ImageAction extends PickImageAction {

    public ImageAction() {
        super(DrawableRes.icon_chat_menu_picture, R.string.input_panel_photo, false);
    }

    @Override
    public void onPicked(File file) {
        // The picked file's own name becomes the image's display name, and the message goes
        // through the quota check.
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(message);
    }
}
