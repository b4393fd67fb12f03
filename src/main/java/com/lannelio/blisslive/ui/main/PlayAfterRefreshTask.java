package com.lannelio.blisslive.ui.main;

/**
 * After a refresh replaced the feed, plays the page the pager shows.
 */
public final class PlayAfterRefreshTask implements Runnable {
    public final VideoFragment fragment;

    public PlayAfterRefreshTask(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The current item is read when the task runs, so the page that is played is the one shown
        // after the refresh.
        VideoFragment.playWhenResumed(fragment, fragment.binding.viewPager.getCurrentItem());
    }
}
