/*
 * Plays a video message. onCreate takes the IMMessage from the msg_video extra, picks the
 * attachment's local path or else its URL, adds standard media controls and starts playback. When
 * playback completes, the screen closes.
 */
package com.lannelio.woochat.chat.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.BaseWooActivity;

/**
 * Plays the video of a video message (extra msg_video): the local file when there is one, else
 * its address.
 */
public class VideoMsgActivity extends BaseWooActivity {
    public IMMessage message;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_msg);
        message = (IMMessage) getIntent().getSerializableExtra("msg_video");
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        VideoAttachment attachment = (VideoAttachment) message.getAttachment();
        String path = attachment.getPath();
        // A null or empty path means no local file, so the VideoView plays from the URL instead.
        videoView.setVideoPath(!TextUtils.isEmpty(path) ? path : attachment.getUrl());
        videoView.setOnCompletionListener(mp -> finish());
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback when the screen leaves the foreground, and nothing in this
        // class resumes it.
        videoView.pause();
    }
}
