/*
 * Shows the no-match message on the shared hint layout with the cancel button hidden and an OK
 * button. The onDismiss override reports every close to the callback, whether it came from the
 * button or another way of dismissing, so the owner can react once the dialog is gone.
 */
package com.lannelio.blisslive.ui.match;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelio.blisslive.R;

import app.chat.dialog.BaseDialogFragment;
import app.click.ClickDispatcher;
import util.ViewFinder;

/**
 * Tells that matching found nobody; its button closes it (ClickDispatcher kind 11) and the
 * callback hears of the close.
 */
public class MatchDialog extends BaseDialogFragment {
    public interface Callback {
        void onClosed();
    }

    public Callback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hint, container, false);
        // Unlike HintDialog, these lookups are not checked; the layout has to hold all three ids.
        TextView messageView = ViewFinder.findChildViewById(R.id.tv_content, view);
        TextView cancelView = ViewFinder.findChildViewById(R.id.tv_cancel, view);
        TextView confirmView = ViewFinder.findChildViewById(R.id.tv_confirm, view);
        messageView.setText(R.string.match_none);
        cancelView.setVisibility(View.GONE);
        confirmView.setText(R.string.str_ok);
        confirmView.setOnClickListener(new ClickDispatcher(this, 11));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback may be null, in which case the dialog only closes; MatchCallActivity sets
        // it to finish the page.
        if (callback != null) {
            callback.onClosed();
        }
    }
}
