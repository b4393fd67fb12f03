/*
 * Handles taps in a video row's report menu: action 0 reports the video's user and any other
 * action marks the video as disliked, both through the owning adapter's callback. After
 * forwarding, the report layout in the row's binding is hidden. When the callback is null, nothing
 * happens and the layout stays as it was.
 */
package adapter;

import android.view.View;

import app.ui.binding.VideoRoomBinding;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.ui.main.VideoFragment.VideoFragmentCallback;
import com.lannelio.woodata.entities.VideoBean;

public final class VideoActionListener implements View.OnClickListener {
    public final VideoListAdapter owner;
    public final VideoBean video;
    public final BaseViewHolder holder;
    public final VideoRoomBinding binding;
    /**
     * 0 selects the report path, and every other value selects dislike.
     */
    public final int action;

    public VideoActionListener(VideoListAdapter owner, VideoBean video, BaseViewHolder holder, VideoRoomBinding binding, int action) {
        this.action = action;
        this.owner = owner;
        this.video = video;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {
            case 0: {
                VideoListAdapter.VideoListCallback callback = owner.callback;
                if (callback != null) {
                    int pos = holder.getAdapterPosition();
                    // Report type 3 is passed to reportVideo together with the user's string id.
                    Integer type = 3;

                    // The adapter's callback must be a VideoFragmentCallback, because it is cast
                    // here before use.
                    VideoFragmentCallback videoFragmentCallback = (VideoFragmentCallback) callback;
                    videoFragmentCallback.reportVideo(video.user.userStringId, type);

                    binding.reportLayout.getRoot().setVisibility(View.GONE);
                }

                break;
            }
            default: {
                VideoListAdapter.VideoListCallback callback2 = owner.callback;
                if (callback2 != null) {
                    int pos = holder.getAdapterPosition();
                    int videoId = video.videoId;

                    VideoFragmentCallback videoFragmentCallback = (VideoFragmentCallback) callback2;
                    videoFragmentCallback.dislikeVideo(videoId);

                    binding.reportLayout.getRoot().setVisibility(View.GONE);
                }
                break;
            }
        }
    }

}
