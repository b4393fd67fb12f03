/*
 * Links the HTTP register response to the IM login. Start and failure events go straight to the
 * register view model, and failure also shows a toast. A success is cast to a login result, and
 * its IM id and IM token start the IM login. LoginRequestCallback then reports that outcome
 * through this listener's view model.
 */
package account.login;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.one_register.OneRegisterViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.log.Logger;
import app.log.ToastUtil;
import util.ViewFinder;

public final class RegisterResponseListener extends HttpResponeListenerImpl {
    public final OneRegisterViewModel viewModel;

    public RegisterResponseListener(OneRegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStart(String str) {
        super.onStart(str);
        this.viewModel.onLoginStart(str);
    }

    @Override
    public final void onFailure(String str, int code, Throwable th) {
        super.onFailure(str, code, th);
        this.viewModel.onLoginFailed(code, th.getMessage(), str);
        ToastUtil.showToastResource(R.string.register_failed, 0);
    }

    @Override
    public final void onSuccess(String str, Object obj) {
        LoginRe loginRe = (LoginRe) obj;
        Logger.error("loginRequest-1", "onSuccess");
        // The cast assumes the HTTP layer delivers a LoginRe; any other type throws
        // ClassCastException.
        ViewFinder.loginIm(new LoginInfo(loginRe.user.imId, loginRe.imAccessToken, null, 0), new LoginRequestCallback(this, loginRe));
    }
}
