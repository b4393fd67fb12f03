/*
 * Toggles a video row's report layout: mode 0 shows it and any other mode hides it, so two
 * instances with different modes can open and close the same layout.
 */
package adapter;

import android.view.View;

import app.ui.binding.VideoRoomBinding;

public final class VisibilityClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 means show.
     */
    public final int mode;
    public final VideoRoomBinding itemHolder;

    public VisibilityClickListener(VideoRoomBinding itemHolder, int mode) {

        this.mode = mode;
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                itemHolder.reportLayout.getRoot().setVisibility(View.VISIBLE);
                break;
            default:
                itemHolder.reportLayout.getRoot().setVisibility(View.GONE);
                break;
        }

    }
}
