/*
 * Builds a confirm-and-cancel hint from the shared hint layout, checking that its three text views
 * exist before using any of them. Callers set messageRes, cancelVisibility and confirmTextRes
 * before the view is created; onCreateView applies them, keeps the views in a HintBinding and
 * gives both buttons a listener that dismisses. A missing view stops creation with a
 * NullPointerException that names the missing resource id.
 */
package com.lannelio.blisslive.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelio.blisslive.R;

import app.chat.dialog.BaseDialogFragment;
import util.ViewFinder;

/**
 * A message with a confirm and a cancel button, both closing the dialog. The fields set before
 * the view exists are applied when it is created.
 */
public class HintDialog extends BaseDialogFragment {
    /**
     * 0 leaves the layout's own message text in place.
     */
    public int messageRes;
    /**
     * A View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public int cancelVisibility = View.VISIBLE;
    public int confirmTextRes = R.string.ok;
    public HintBinding binding;

    public static final class HintBinding {
        public final View root;
        public final View messageView;
        public final View cancelView;
        public final View confirmView;

        public HintBinding(View root, TextView messageView, TextView cancelView, TextView confirmView) {
            this.root = root;
            this.messageView = messageView;
            this.cancelView = cancelView;
            this.confirmView = confirmView;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hint, container, false);
        // id always holds the id being looked up, so the exception below names the first view that
        // was not found.
        int id = R.id.tv_content;
        TextView messageView = ViewFinder.findChildViewById(id, view);
        if (messageView != null) {
            id = R.id.tv_cancel;
            TextView cancelView = ViewFinder.findChildViewById(id, view);
            if (cancelView != null) {
                id = R.id.tv_confirm;
                TextView confirmView = ViewFinder.findChildViewById(id, view);
                if (confirmView != null) {
                    binding = new HintBinding(view, messageView, cancelView, confirmView);
                    // A zero id is skipped because setText with a resource id that has no resource
                    // throws.
                    if (messageRes != 0) {
                        messageView.setText(messageRes);
                    }
                    cancelView.setVisibility(cancelVisibility);
                    confirmView.setText(confirmTextRes);
                    View.OnClickListener close = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    };
                    cancelView.setOnClickListener(close);
                    confirmView.setOnClickListener(close);
                    return view;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name of the form package:id/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
