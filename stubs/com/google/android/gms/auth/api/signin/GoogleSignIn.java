// Stands in for Play services' GoogleSignIn. There is no Google account on this device: a sign-in
// result reads as cancelled (ApiException SIGN_IN_CANCELLED) unless a test has called
// answerWith(account), which the result then carries.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount answerAccount;

    private GoogleSignIn() {
    }

    /** Test hook: later sign-in results carry this account; null brings back the cancelled answer. */
    public static synchronized void answerWith(GoogleSignInAccount account) {
        answerAccount = account;
    }

    /** The account a test set with answerWith, if any (Firebase's stand-in accepts only its id token). */
    public static synchronized GoogleSignInAccount answerAccount() {
        return answerAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * The intent is ignored; Play services reads the result from it.
     */
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (answerAccount == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(answerAccount);
    }
}
