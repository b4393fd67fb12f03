package login;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.ui.login_index.LoginIndexActivity;
import com.lannelio.woodata.entities.response.ShowThirdLoginRsp;

import app.ui.binding.SettingsRowBinding;

/**
 * Shows or hides the two third-party login buttons from a ShowThirdLoginRsp. The left layout
 * follows the facebook flag and the right layout the google flag.
 */
public final class ThirdLoginObserver implements Observer {
    public final LoginIndexActivity activity;

    public ThirdLoginObserver(LoginIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        ShowThirdLoginRsp rsp = (ShowThirdLoginRsp) t;
        ((SettingsRowBinding) activity.viewBinding).leftLayout.setVisibility(rsp.facebook ? View.VISIBLE : View.GONE);
        ((SettingsRowBinding) activity.viewBinding).rightLayout.setVisibility(rsp.google ? View.VISIBLE : View.GONE);
    }
}
