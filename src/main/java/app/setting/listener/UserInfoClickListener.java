/*
 * Routes clicks on the user information screen by requestCode: 0 opens a password screen and any
 * other value toggles the Google link. The Google branch decides from the label text that
 * BindStatusObserver and the bind and unbind observers write, so those strings and these
 * comparisons must stay in step.
 */
package app.setting.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.setting.ChangePwdActivity;
import com.lannelio.blisslive.ui.setting.SetPasswordActivity;
import com.lannelio.blisslive.ui.setting.UserInformationActivity;
import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.request.UnbindReq;
import com.lannelio.woodata.local.KeyValueData;

import app.login.GoogleSignInHelper;
import app.net.HttpRequests;
import app.ui.binding.UserInfoBinding;

/**
 * Handles the password entry (0) and the Google link/unlink entry (any other value).
 */

public final class UserInfoClickListener implements View.OnClickListener{


    public final UserInformationActivity activity;
    public final int requestCode;

    public UserInfoClickListener(UserInformationActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (requestCode){
            case 0:
                pwdOnClick();
                break;
            default:
                bindOnClick();
                break;
        }
    }

    private void pwdOnClick() {
        // A stored has-password flag opens change-password; without it the user is sent to set a
        // password first.
        if (KeyValueData.getInstance().getIsHasPw()) {
            Context context = activity.context;
            context.startActivity(new Intent(context, ChangePwdActivity.class));
        } else {
            activity.startActivity(new Intent(activity, SetPasswordActivity.class));
        }
    }
    private void bindOnClick(){
        String bindStr = ((UserInfoBinding) activity.binding).tvGoogleBind.getText().toString();
        // With no label text there is no state to toggle, so the click only shows a
        // network-unavailable toast.
        if (TextUtils.isEmpty(bindStr)) {
            Context applicationContext = activity.getApplicationContext();
            String message = activity.getResources().getString(R.string.network_is_not_available);
            Toast toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT);
            toast.setText(message);
            toast.show();
        } else {
            // Label "link" means not linked: start Google sign-in and show loading, which
            // BindGoogleObserver later dismisses.
            if (bindStr.equals(activity.getResources().getString(R.string.link))) {
                GoogleSignInHelper.startSignIn(activity);
                activity.showLoading();
            } else if (bindStr.equals(activity.getResources().getString(R.string.unlink))) {
                // Label "unlink" means linked: send an UnbindReq named "google" and let
                // UnbindGoogleCallback handle the reply. Any other label text does nothing, and
                // this path shows no loading indicator.
                UserInformationViewModel viewModel = activity.viewModel;
                UnbindReq req = new UnbindReq();
                req.name = "google";
                HttpRequests.requestSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/m4TxhM2GW4YOxSk1b9a1NjfSRW_3avRXsjojirmUY98=", req,
                        Object.class, new UnbindGoogleCallback(viewModel));
            }
        }
    }
}
