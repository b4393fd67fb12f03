/*
 * Adapts CallbackManagerImpl.a_2 to LoginResultHandler by passing each activity result to the
 * owner's handleActivityResult, along with the callback given at construction.
 */
package app.callbacks;

import android.content.Intent;

import auth.AuthCallback;
import com.facebook.internal.CallbackManagerImpl;
import signin.SignInHelper;

public final class ActivityResultCallbackForwarder implements CallbackManagerImpl.a_2 {

    public final LoginResultHandler owner;
    public final AuthCallback callback;

    /**
     * This assignment compiles only because SignInHelper.ResultCallback is a subtype of
     * AuthCallback.
     */
    public ActivityResultCallbackForwarder(LoginResultHandler owner, SignInHelper.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void a(int requestCode, Intent data) {
        owner.handleActivityResult(requestCode, data, callback);
    }
}
