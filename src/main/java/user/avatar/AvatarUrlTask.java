/*
 * Looks up a user with the url field as key. If the user has a non-empty avatar, it asks the NIM
 * NosService to resolve that short avatar URL to its original URL, and AvatarGlideCallback
 * preloads the result.
 */
package user.avatar;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.lannelio.blisslive.ui.userinfo.UserInfoHelper;

public final class AvatarUrlTask implements Runnable {
    public final AvatarLoader loader;
    public final String url;

    public AvatarUrlTask(AvatarLoader avatarLoader, String str) {
        this.loader = avatarLoader;
        this.url = str;
    }

    @Override
    public final void run() {
        UserInfoHelper userInfoProvider = UserInfoHelper.INSTANCE;
        String str = this.url;
        userInfoProvider.getClass();
        UserInfo userInfo = UserInfoHelper.getUserInfo(str);
        // An unknown user or an empty avatar ends the task without any request.
        if (userInfo != null) {
            AvatarLoader avatarLoader = this.loader;
            String avatar = userInfo.getAvatar();
            avatarLoader.getClass();
            if (!TextUtils.isEmpty(avatar)) {
                NIMClient.getService(NosService.class).getOriginUrlFromShortUrl(avatar).setCallback(new AvatarGlideCallback(avatarLoader, avatar));
            }
        }
    }
}
