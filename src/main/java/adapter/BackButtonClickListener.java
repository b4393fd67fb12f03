/*
 * Forwards a click on the video player's back button to the activity behind the adapter's
 * callback, and does nothing while no callback is set.
 */
package adapter;

import android.view.View;

import com.lannelio.blisslive.ui.video_play.VideoPlayActivity;

public final class BackButtonClickListener implements View.OnClickListener {
    public final VideoPlayAdapter adapter;

    public BackButtonClickListener(VideoPlayAdapter videoPlayAdapter) {
        this.adapter = videoPlayAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        VideoPlayAdapter.VideoPlayCallback videoPlayCallback = this.adapter.callback;
        // The callback is cast to VideoPlayActivity.PlayerCallback, so any other implementation
        // would throw ClassCastException here.
        if (videoPlayCallback != null) {
            ((VideoPlayActivity.PlayerCallback) videoPlayCallback).activity.onBackClick(view);
        }
    }
}
