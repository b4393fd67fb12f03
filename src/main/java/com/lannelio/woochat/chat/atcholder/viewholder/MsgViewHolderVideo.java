/*
 * Shows a video message in the chat list as a thumbnail, opens VideoMsgActivity on tap, and makes
 * the thumbnail file from the video. getContentView builds the item view, onItemClick passes the
 * message to the player screen, and thumbFromSourceFile writes a frame as JPEG to the path the
 * attachment gives for saving. All three use the inherited context and message fields.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.lannelio.woochat.chat.activitys.VideoMsgActivity;
import com.lannelio.woochat.chat.views.MsgThumbImageView;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import util.ViewFinder;

import com.lannelio.blisslive.R;

/**
 * 视频消息
 */
public class MsgViewHolderVideo extends MsgViewHolderThumbBase {

    @Override
    public View getContentView() {
        // Inflated without a parent, and the root is cast to FrameLayout on return, so the
        // layout's root must be a FrameLayout or the cast throws ClassCastException.
        View view = LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_video, null, false);
        int thumbId = R.id.msg_item_thumb;
        // Fails at once, naming the missing resource, when the layout has no msg_item_thumb child.
        if ((MsgThumbImageView) ViewFinder.findChildView(thumbId, view) == null) {
            String resourceName = view.getResources().getResourceName(thumbId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (FrameLayout) view;
    }

    @Override
    public void onItemClick() {
        Intent intent = new Intent(context, VideoMsgActivity.class);
        // The whole message goes to the player screen under the key msg_video.
        intent.putExtra("msg_video", message);
        context.startActivity(intent);
    }

    @Override
    public String thumbFromSourceFile(String fileName) {

        VideoAttachment attachment = (VideoAttachment) message.getAttachment();

        // Path where the thumbnail is to be stored, as given by the attachment; it may be empty.
        String displayName = attachment.getThumbPathForSave();

        // An existing thumbnail file is reused: for example, if the path already exists, nothing
        // is extracted and the method returns null.
        boolean existed = !TextUtils.isEmpty(displayName) && new java.io.File(displayName).exists();

        // Only a newly extracted thumbnail yields a path
        boolean extracted = false;
        if (!existed) {
            // MINI_KIND asks the platform for a small frame of the video at fileName; when no
            // frame can be read it yields null, and then null is returned.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(fileName, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                if (!TextUtils.isEmpty(displayName)) {
                    BufferedOutputStream bos = null;
                    boolean written = false;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(displayName));
                        // JPEG at quality 80; compress returns false when it could not write the
                        // image.
                        written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    } catch (FileNotFoundException e) {
                    } finally {
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                written = false;
                            }
                            // A partly written thumbnail is removed, so a later call extracts it again.
                            if (!written) {
                                new java.io.File(displayName).delete();
                            }
                        }
                        // The bitmap is freed whether or not it was written, since only the file
                        // is kept.
                        bitmap.recycle();
                    }
                }
                extracted = true;
            }
        }

        // The save path is returned only when a bitmap was extracted in this call.
        return extracted ? displayName : null;
    }
}
