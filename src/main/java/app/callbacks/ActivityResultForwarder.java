/*
 * Passes each activity result to the owner's handleActivityResult with a null callback, unlike
 * ActivityResultCallbackForwarder, which passes its stored one.
 */
package app.callbacks;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public final class ActivityResultForwarder implements CallbackManagerImpl.a_2 {

    public final LoginResultHandler owner;

    public ActivityResultForwarder(LoginResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int requestCode, Intent data) {
        owner.handleActivityResult(requestCode, data, null);
    }
}
