/*
 * Holds the outcome of a profile picture request, namely the request, the error, the cached flag
 * and the bitmap, as a Runnable to be run later. When run, it wraps them in a ProfilePictureResult
 * and passes that to ProfilePictureView.a.
 */
package app.login.dialog;

import android.graphics.Bitmap;

import com.facebook.login.widget.ProfilePictureView;
import com.facebook.login.widget.ProfilePictureView$b;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePictureUpdater implements Runnable {
    public final ProfileRequest request;
    public final Exception error;
    public final boolean cached;
    public final Bitmap bitmap;
    public final ProfileRequest.Callback callback;

    public ProfilePictureUpdater(ProfileRequest profileRequest, Exception exc, boolean z, Bitmap bitmap2, ProfileRequest.Callback callback2) {
        this.request = profileRequest;
        this.error = exc;
        this.cached = z;
        this.bitmap = bitmap2;
        this.callback = callback2;
    }

    @Override
    public final void run() {
        ProfileRequest profileRequest = this.request;
        Exception exc = this.error;
        boolean z = this.cached;
        Bitmap bitmap = this.bitmap;
        ProfileRequest.Callback callback = this.callback;
        // Only the request is null-checked; the error and the bitmap may be null.
        Intrinsics.checkNotNullParameter(profileRequest, "$request");
        ProfilePictureResult profilePictureResult = new ProfilePictureResult(profileRequest, exc, z, bitmap);
        // The callback must be a ProfilePictureView$b, or the cast throws; its this$0 field is the
        // first argument.
        ProfilePictureView.a(((ProfilePictureView$b) callback).this$0, profilePictureResult);
    }
}
