// Stands in for Firebase Auth's FirebaseAuth. No Firebase server checks credentials here: a Google
// credential is accepted only when its id token is the one of the account a test handed to
// GoogleSignIn.answerWith (the only account the Google sign-in stand-in hands out); anything else
// fails with ERROR_INVALID_CREDENTIAL.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.answerAccount();
        if (credential instanceof GoogleAuthCredential && account != null && account.getIdToken() != null
                && account.getIdToken().equals(((GoogleAuthCredential) credential).idToken)) {
            // The uid is built from the Google id here; Firebase assigns its own.
            final FirebaseUser user = new FirebaseUser("google:" + account.getId(), account.getEmail(), account.getDisplayName());
            currentUser = user;
            return Tasks.<AuthResult>forResult(new AuthResult() {
                @Override
                public FirebaseUser getUser() {
                    return user;
                }
            });
        }
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                "The supplied auth credential is malformed or has expired."));
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
