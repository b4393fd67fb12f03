/*
 * Ends the fragment's host activity when a WebDialog completes, returning the dialog's bundle as
 * the result extras; the error argument is never read.
 */
package app.login.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookException;
import com.facebook.internal.WebDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogResultActivityForwarder implements WebDialog.OnCompleteListener {
    public final LoginDialogFragment owner;

    public DialogResultActivityForwarder(LoginDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Bundle bundle, FacebookException facebookException) {
        Fragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        // With the fragment detached, getActivity gives null and the completion is dropped.
        if (activity != null) {
            Intent intent = new Intent();
            // A null bundle becomes an empty one, so the result Intent always carries extras.
            if (bundle == null) {
                bundle = new Bundle();
            }
            intent.putExtras(bundle);
            // -1 is Activity.RESULT_OK; the activity finishes right after the result is set.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
