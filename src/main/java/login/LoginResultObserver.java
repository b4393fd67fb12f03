/*
 * Acts on a login result in the login index screen. It first hides the keyboard. A complete
 * profile dismisses the loading indicator, opens MainActivity, posts FinishLoginEvent on the
 * default EventBus and finishes this activity. An incomplete profile serializes the whole response
 * to JSON with Gson and opens CompleteUserInfoActivity with it, leaving this activity open.
 */
package login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.lannelio.blisslive.ui.login.CompleteUserInfoActivity;
import com.lannelio.blisslive.ui.login_index.LoginIndexActivity;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.event.FinishLoginEvent;

import stats.CallManager;

import org.greenrobot.eventbus.EventBus;

public final class LoginResultObserver implements Observer {
    public final LoginIndexActivity activity;

    public LoginResultObserver(LoginIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        LoginRe re = (LoginRe) t;
        CallManager.hideKeyboard(activity.getWindow().getDecorView());
        if (re.dataComplete) {
            activity.dismissLoading();
            /* start main */
            MainActivity.start(activity);
            EventBus.getDefault().post(new FinishLoginEvent());
            activity.finish();
        } else {
            /* complete user info */
            String userInfo = new Gson().toJson(re);
            Context context = activity;
            Intent intent = new Intent(context, CompleteUserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userinfoStr", userInfo);
            intent.putExtra("mBundle", bundle);
            // The context is the activity itself, so the new screen starts in the current task
            // without needing a new-task flag.
            context.startActivity(intent);
        }
    }
}
