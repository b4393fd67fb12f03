/*
 * Shows a swipeable pager of videos built from the "list" intent extra, opening at the "position"
 * extra. Each time a page is selected, the player in that page's view holder is started, its key
 * from the adapter's playKeys becomes currentUrl, and the "n/total" counter is updated. The
 * lifecycle methods then pass currentUrl to EventLogger: resume on resume, pause on stop, and
 * release on destroy.
 */
package com.lannelio.blisslive.ui.video_play;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.WooActivity;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

import java.util.List;

import adapter.VideoPlayAdapter;
import binding.ActivityVideoPlayBinding;
import y9.EventLogger;
import viewmodel.VideoPlayViewModel;

public class VideoPlayActivity extends WooActivity<VideoPlayViewModel, ActivityVideoPlayBinding> {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Key of the video last started in onPageSelected; it stays null until a page's player is
     * found, which is why onResume and onStop check it.
     */
    public String currentUrl;

    public VideoPlayAdapter adapter;

    @Override
    public final boolean shouldCreateViewModel() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.root);
        adapter = new VideoPlayAdapter();
        viewBinding.viewPager.setAdapter(adapter);
        List list = (List) getIntent().getSerializableExtra("list");
        int position = getIntent().getIntExtra("position", 0);
        adapter.setList(list);
        adapter.pendingPosition = position;
        viewBinding.viewPager.setCurrentItem(position, false);
        // The counter is one-based: opening at position 2 of 5 items shows "3/5".
        viewBinding.indexText.setText((position + 1) + "/" + adapter.getItemCount());
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position1) {
                super.onPageSelected(position1);
                WooVideoPlayer player = null;
                if (adapter.getRecyclerViewOrNull() != null) {
                    // The holder is looked up by layout position and can be null if that page is
                    // not laid out yet; then no player starts, currentUrl keeps its old value and
                    // the counter is not updated.
                    BaseViewHolder viewHolder = (BaseViewHolder) adapter.getRecyclerViewOrNull().findViewHolderForLayoutPosition(position1);
                    if (viewHolder != null) {
                        player = (WooVideoPlayer) viewHolder.getViewOrNull(R.id.wvp_player);
                    }
                }
                if (player != null) {
                    player.startPlayLogic();
                    currentUrl = adapter.playKeys.get(position1);
                    viewBinding.indexText.setText((position1 + 1) + "/" + adapter.getItemCount());
                }
            }
        });
        adapter.callback = new PlayerCallback(this);
    }

    /**
     * Lets the players' back controls close this screen.
     */
    public static final class PlayerCallback implements VideoPlayAdapter.VideoPlayCallback {
        public final VideoPlayActivity activity;

        public PlayerCallback(VideoPlayActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This runs even when currentUrl is still null.
        EventLogger.release(currentUrl);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (currentUrl != null) {
            EventLogger.resume(currentUrl);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (currentUrl != null) {
            EventLogger.pause(currentUrl);
        }
    }
}
