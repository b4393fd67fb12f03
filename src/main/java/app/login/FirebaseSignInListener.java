/*
 * Completes the Google-to-Firebase sign-in by calling the callback once for each finished task. It
 * passes the Google id token on success and null on failure, so callers treat null as a failed
 * sign-in.
 */
package app.login;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public final class FirebaseSignInListener implements OnCompleteListener<AuthResult> {
  public final SignInResultCallback callback;
  /**
   * Kept from the Google account so it can be handed on once Firebase accepts the credential.
   */
  public final String idToken;

  public FirebaseSignInListener(
      SignInResultCallback callback, String idToken) {
    this.callback = callback;
    this.idToken = idToken;
  }

  @Override
  public void onComplete(Task<AuthResult> task) {
    if (task.isSuccessful()) {
      // Sign in succeeded, pass the id token on
      Log.d(GoogleSignInHelper.TAG, "signInWithCredential:success");
      callback.onSignInResult(idToken);
    } else {
      // Sign in failed, report no token
      Log.w(GoogleSignInHelper.TAG, "signInWithCredential:failure", task.getException());
      callback.onSignInResult(null);
    }
  }
}
