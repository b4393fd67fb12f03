/*
 * Forwards a cancel of the host dialog to the WebDialog given at construction, so cancelling one
 * cancels the other.
 */
package app.login.dialog;

import android.content.DialogInterface;

import com.facebook.internal.WebDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelForwarder implements DialogInterface.OnCancelListener {
    public final WebDialog dialog;

    public DialogCancelForwarder(WebDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        WebDialog webDialog = this.dialog;
        // Throws if no WebDialog was given; the DialogInterface argument is never read.
        Intrinsics.checkNotNullParameter(webDialog, "this$0");
        webDialog.cancel();
    }
}
