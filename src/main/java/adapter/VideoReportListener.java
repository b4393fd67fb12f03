/*
 * Created for each bound video row. A click starts the report screen by its action string, passing
 * the video user's string id and the row's position read at click time, so inserts or removals
 * since binding are reflected. It then hides the report panel of that same row's binding.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.VideoBean;

import app.ui.binding.VideoRoomBinding;

/**
 * The report button of a video's panel: opens the report screen for the video's user and closes
 * the panel.
 */
public final class VideoReportListener implements View.OnClickListener {
    public final VideoListAdapter owner;
    public final VideoBean video;
    public final BaseViewHolder holder;
    public final VideoRoomBinding binding;

    public VideoReportListener(VideoListAdapter owner, VideoBean video, BaseViewHolder holder, VideoRoomBinding binding) {
        this.owner = owner;
        this.video = video;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.lannelio.blisslive.report");
        intent.putExtra("userStringId", video.user.userStringId);
        intent.putExtra("position", holder.getAdapterPosition());
        owner.getContext().startActivity(intent);
        binding.reportLayout.getRoot().setVisibility(View.GONE);
    }
}
