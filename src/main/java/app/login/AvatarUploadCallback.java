/*
 * Receives avatar upload events and passes them to the view model: progress is reported as a login
 * start and failure as a login failure. On success it starts IM login with the IM id and IM access
 * token taken from the held login response.
 */
package app.login;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.blisslive.ui.login.SetAvatarViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.http.callback.UpFileListener;
import util.ViewFinder;

public final class AvatarUploadCallback implements UpFileListener {

    public final SetAvatarViewModel viewModel;
    public final LoginRe loginRe;

    public AvatarUploadCallback(SetAvatarViewModel vm, LoginRe re) {
        this.viewModel = vm;
        this.loginRe = re;
    }

    @Override
    public void onProgressUpdate(int i, long l, long l1) {

        // Runs on every progress update, so the view model hears onLoginStart once per update; the
        // progress values themselves are ignored.
        viewModel.onLoginStart("uploadIcon");
    }

    // Once the avatar is uploaded, log in to IM with the account from the login response
    @Override
    public void onSuccess(String imgUrl, Object o) {
        ModifyUserIcon modifyUserIcon = (ModifyUserIcon) o;
        ViewFinder.loginIm(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0),
                new ImLoginAvatarCallback(this));
    }

    @Override
    public void onFailure(String imgUrl, int errorNo, Throwable strMsg) {
        // Failure is reported with code -1 and the throwable's message, and the image URL goes in
        // as the third argument.
        viewModel.onLoginFailed(-1, strMsg.getMessage(), imgUrl);
    }
}
