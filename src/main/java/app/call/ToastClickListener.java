/*
 * Handles a tap on an in-app message toast: it opens the screen the notifier builds for the
 * message, then removes the toast from its content frame.
 */
package app.call;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.HotHeadItemBinding;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class ToastClickListener implements View.OnClickListener {
    public final HotHeadItemBinding binding;
    public final FrameLayout layout;
    public final IMMessage message;
    public final CallNotifier notifier;

    public ToastClickListener(CallNotifier callNotifier, IMMessage iMMessage, FrameLayout frameLayout, HotHeadItemBinding hotHeadItemBinding) {
        this.notifier = callNotifier;
        this.message = iMMessage;
        this.layout = frameLayout;
        this.binding = hotHeadItemBinding;
    }

    @Override
    public void onClick(View view) {
        // The activity is started from the application object, not from the activity showing the
        // toast.
        Intent intent = this.notifier.createIntent(this.message);
        this.notifier.application.startActivity(intent);
        // Removal is posted to the main handler, so it runs on the UI thread after the click
        // returns; any exception during removal is ignored, since ToastRemover also removes the
        // same view.
        this.notifier.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    ToastClickListener.this.layout.removeView(ToastClickListener.this.binding.getLinearRoot());
                } catch (Exception unused) {
                }
            }
        });
    }
}
