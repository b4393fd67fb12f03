/*
 * Receives the original-URL result for an avatar and has Glide preload that image as a square of
 * avatar_max_size, using the loader's context.
 */
package user.avatar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

import com.lannelio.blisslive.R;

import device.DeviceIds;

public final class AvatarGlideCallback extends RequestCallbackWrapper<String> {
    public final AvatarLoader loader;
    public final String url;

    public AvatarGlideCallback(AvatarLoader avatarLoader, String str) {
        this.loader = avatarLoader;
        this.url = str;
    }

    @Override
    public final void onResult(int code, String str, Throwable th) {
        // An empty result, as on failure, falls back to the short URL this callback was built
        // with, so a preload is still attempted; code and throwable are ignored.
        if (TextUtils.isEmpty(str)) {
            str = this.url;
        }
        // getDimension returns pixels as a float and the cast truncates, e.g. 120.6 becomes 120.
        int dimension = (int) DeviceIds.appContext.getResources().getDimension(R.dimen.avatar_max_size);
        RequestManager requestManager = Glide.with(this.loader.context);
        requestManager.getClass();
        RequestBuilder<Drawable> requestBuilder = requestManager.load(str);
        requestBuilder.getClass();
        // Preloads the avatar at its maximum size without a view target
        requestBuilder.submit(dimension, dimension);
    }
}
