/*
 * Runs Google sign-in and then Firebase authentication. startSignIn opens the Google sign-in
 * screen under REQUEST_CODE, and the activity must pass the result to handleSignInResult. That
 * method turns the account's id token into a Firebase credential and signs in asynchronously. The
 * outcome reaches the callback as null directly on a Google failure, or through
 * FirebaseSignInListener once Firebase finishes.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public final class GoogleSignInHelper {

  public static final class SingletonHolder {
    public static GoogleSignInHelper INSTANCE = new GoogleSignInHelper();
  }

  public static void startSignIn(Activity activity) {
    Intent intent = getGoogleSignInClient(activity).getSignInIntent();
    activity.startActivityForResult(intent, REQUEST_CODE);
  }

  public static void handleSignInResult(int requestCode, Intent data, FirebaseAuth auth, Activity activity
      , SignInResultCallback callback) {
    // Results for any other request code are ignored, and the callback is not called.
    if (requestCode == REQUEST_CODE) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      try {
        // Google Sign In was successful, authenticate with Firebase
        GoogleSignInAccount account = task.getResult(ApiException.class);
        String idToken = account.getIdToken();
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        firebaseAuthWithGoogle(auth, credential, idToken, activity, callback);
      } catch (Exception e) {
        // Google Sign In failed, report no token
        callback.onSignInResult(null);
        e.printStackTrace();
      }
    }
  }

  private static final int REQUEST_CODE = 100;

  /**
   * Builds a new client on each call, asking for an id token and the email on top of the default
   * sign-in.
   */
  private static GoogleSignInClient getGoogleSignInClient(Activity activity) {
    // Configure Google Sign In
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
        .requestEmail()
        .build();

    // Build a GoogleSignInClient with the options specified by gso.
    return GoogleSignIn.getClient(activity, gso);
  }

  static final String TAG = "d";

  private static void firebaseAuthWithGoogle(FirebaseAuth auth, AuthCredential credential, String idToken, Activity
      activity, SignInResultCallback callback) {
    // The listener is scoped to the activity, so the Tasks API drops it if the activity stops
    // before sign-in completes, and then no result is delivered.
    auth.signInWithCredential(credential)
        .addOnCompleteListener(activity, new FirebaseSignInListener(callback, idToken));
  }
}
