/*
 * Runnable that hides a toast's root view and removes it from its frame, ignoring any exception.
 */
package app.call;

import android.widget.FrameLayout;

import app.ui.binding.HotHeadItemBinding;

public final class ToastRemover implements Runnable {
    public final HotHeadItemBinding binding;
    public final FrameLayout layout;

    public ToastRemover(HotHeadItemBinding hotHeadItemBinding, FrameLayout frameLayout) {
        this.binding = hotHeadItemBinding;
        this.layout = frameLayout;
    }

    @Override
    public final void run() {
        try {
            // 8 is View.GONE, so the view takes no space even if removal fails.
            this.binding.getLinearRoot().setVisibility(8);
            this.layout.removeView(this.binding.getLinearRoot());
        } catch (Exception unused) {
        }
    }
}
