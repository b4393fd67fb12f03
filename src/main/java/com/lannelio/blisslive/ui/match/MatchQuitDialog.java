/*
 * Asks on the shared hint layout whether to quit matching, with cancel and OK buttons. Cancel only
 * dismisses the dialog, while OK goes to IndexedClickListener. Listener declares no methods; the
 * owner sets the field before showing the dialog.
 */
package com.lannelio.blisslive.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelio.blisslive.R;

import app.chat.dialog.BaseDialogFragment;
import app.login.dialog.IndexedClickListener;
import util.ViewFinder;

/**
 * Asks whether to stop matching; confirming (IndexedClickListener kind 11) tells the listener.
 */
public class MatchQuitDialog extends BaseDialogFragment {
    public interface Listener {
    }

    public Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hint, container, false);
        // As in MatchDialog, the lookups are not checked, so the layout must hold all three ids.
        TextView messageView = ViewFinder.findChildViewById(R.id.tv_content, view);
        TextView cancelView = ViewFinder.findChildViewById(R.id.tv_cancel, view);
        TextView confirmView = ViewFinder.findChildViewById(R.id.tv_confirm, view);
        messageView.setText(R.string.match_quit);
        confirmView.setText(R.string.str_ok);
        // The cancel text is set here, where MatchDialog hides that button instead.
        cancelView.setText(R.string.str_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without telling the listener.
                dismiss();
            }
        });
        confirmView.setOnClickListener(new IndexedClickListener(this, 11));
        return view;
    }
}
