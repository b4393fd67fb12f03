package com.lannelio.woochat.chat.atcholder.viewholder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.lannelio.woochat.chat.views.MsgThumbImageView;

import java.io.File;

import com.lannelio.blisslive.R;
import app.chat.adapter.BaseMessageItem;

/**
 * Bubble of a message with a file thumbnail (picture, video). The thumbnail is the stored thumb
 * file, else one made from the local source file, else the placeholder; the cover shows while
 * the message is being sent.
 */
public abstract class MsgViewHolderThumbBase extends BaseMessageItem {
    public MsgThumbImageView thumbnail;
    public View progressCover;
    public TextView progressLabel;

    /** Longest edge of a thumbnail: half the screen width. */
    public static int getImageMaxEdge() {
        // Uses the system display width. For example, 1080 px gives 540.
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.5f);
    }

    /** The thumbnail path made from a local source file, or null when none was made. */
    public abstract String thumbFromSourceFile(String sourcePath);

    @Override
    public void inflateContentView() {
        thumbnail = (MsgThumbImageView) findViewById(R.id.msg_item_thumb);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.msg_thumb_pro_text);
    }

    @Override
    public void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        String thumbPath = attachment.getThumbPathForSave();
        String shown = null;
        // A thumb path whose file no longer exists falls through to the source file.
        if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()) {
            shown = thumbPath;
        } else if (!TextUtils.isEmpty(path)) {
            shown = thumbFromSourceFile(path);
        }
        int edge = getImageMaxEdge();
        // The edge bounds both width and height. shown is null when neither the thumb nor a made
        // thumbnail exists.
        thumbnail.loadImage(shown, attachment.getExtension(), edge, edge, 0);
        // Any status other than sending hides both the cover and the label.
        boolean sending = message.getStatus() == MsgStatusEnum.sending;
        progressCover.setVisibility(sending ? View.VISIBLE : View.GONE);
        progressLabel.setVisibility(sending ? View.VISIBLE : View.GONE);
    }
}
