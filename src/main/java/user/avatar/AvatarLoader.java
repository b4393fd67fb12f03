/*
 * Holds the Context that avatar callbacks pass to Glide.
 */
package user.avatar;

import android.content.Context;

public final class AvatarLoader {
    public Context context;

    public AvatarLoader(Context context) {
        this.context = context;
    }
}
