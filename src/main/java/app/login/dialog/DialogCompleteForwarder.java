/*
 * Passes each WebDialog completion, with its result bundle or its error, unchanged to
 * onWebDialogComplete of the LoginDialogFragment given at construction.
 */
package app.login.dialog;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.WebDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCompleteForwarder implements WebDialog.OnCompleteListener {
    public final LoginDialogFragment owner;

    public DialogCompleteForwarder(LoginDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Bundle bundle, FacebookException facebookException) {
        LoginDialogFragment owner2 = this.owner;
        // Throws if no fragment was given, before anything is forwarded.
        Intrinsics.checkNotNullParameter(owner2, "this$0");
        owner2.onWebDialogComplete(bundle, facebookException);
    }
}
