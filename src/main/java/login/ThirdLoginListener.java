/*
 * Takes the response that says which third-party logins to offer. It lets the base listener run
 * its own success handling first, then posts the response to thirdLoginInfo for the login screen.
 */
package login;

import com.lannelio.blisslive.ui.login_index.LoginIndexViewModel;
import com.lannelio.woodata.entities.response.ShowThirdLoginRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class ThirdLoginListener extends HttpResponeListenerImpl {
    public final LoginIndexViewModel viewModel;

    public ThirdLoginListener(LoginIndexViewModel model) {
        viewModel = model;
    }

    @Override
    public final void onSuccess(String tag, Object t) {
        ShowThirdLoginRsp rsp = (ShowThirdLoginRsp) t;
        super.onSuccess(tag, rsp);
        viewModel.thirdLoginInfo.postValue(rsp);
    }
}
