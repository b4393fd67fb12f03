/*
 * Screen shown when a call ends. On creation it adds one to a counter stored under the key
 * "firstCall" in the preference store. It then shows a CommentDialog with two close listeners, one
 * for each way the dialog can be closed. Each listener holds a reference back to this activity.
 */
package com.lannelio.woochat.agora.activities;

import android.os.Bundle;

import app.chat.dialog.BaseDialogFragment;
import app.chat.dialog.CommentDialog;
import com.lannelio.blisslive.R;
import storage.PreferenceStore;
import com.lannelio.wooui.activity.WooActivity;

public class NERTCEndActivity extends WooActivity {
    @Override
    public final boolean shouldCreateViewModel() {
        // This screen only hosts the dialog, so no view model is created for it.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nertc_end);

        PreferenceStore store = PreferenceStore.Holder.INSTANCE;
        // The unboxing cast requires the stored value to be an Integer. Each visit to this screen
        // raises it by one, for example 0 becomes 1 and then 2.
        int firstCall = (Integer) store.get(0, "firstCall");
        store.put(firstCall + 1, "firstCall");

        CommentDialog commentDialog = new CommentDialog();
        commentDialog.closeListener = new DialogCloseHandler(this);
        commentDialog.commentCloseListener = new CommentCloseHandler(this);
        // The activity's class name serves as the fragment tag, so the dialog can be found again
        // in the support fragment manager.
        commentDialog.show(getSupportFragmentManager(), NERTCEndActivity.class.getName());
    }

    /**
     * Closing the comment dialog by an outside tap also closes this screen.
     */
    public static final class DialogCloseHandler implements BaseDialogFragment.DialogCloseListener {
        /**
         * Activity this handler acts on when the dialog's outside-tap close listener fires.
         */
        public final NERTCEndActivity owner;

        public DialogCloseHandler(NERTCEndActivity owner) {
            this.owner = owner;
        }
    }

    /**
     * Closing the comment dialog by its buttons also closes this screen.
     */
    public static final class CommentCloseHandler implements CommentDialog.CommentCloseListener {
        /**
         * Activity this handler acts on when the dialog's button close listener fires.
         */
        public final NERTCEndActivity owner;

        public CommentCloseHandler(NERTCEndActivity owner) {
            this.owner = owner;
        }
    }
}
