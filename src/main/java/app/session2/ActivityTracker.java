/*
 * Tracks live activities in creation order. Whenever an activity is created while the NIM client
 * is logged out, it retries the IM login with the saved user id and token.
 */
package app.session2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lannelio.woodata.local.KeyValueData;

import java.util.LinkedList;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Ordered oldest first, and an activity leaves the list when it is destroyed.
     */
    public LinkedList<Activity> activities = new LinkedList<>();


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Removing before adding keeps each activity listed once, at the end, even if the callback
        // fires again for the same activity.
        activities.remove(activity);
        activities.add(activity);

        if (NIMClient.getStatus()==StatusCode.UNLOGIN){
            String imd = KeyValueData.getInstance().getLoginUser()==null?null:KeyValueData.getInstance().getLoginUser().imId;
            final String token = KeyValueData.getInstance().getNimToken();
            // Login is tried only when a saved user with an IM id and a stored token both exist.
            if (!TextUtils.isEmpty(imd) && !TextUtils.isEmpty(token)){
                LoginInfo loginInfo = new LoginInfo(imd,token);
                NIMClient.getService(AuthService.class).login(loginInfo);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }




    /**
     * Shared instance, initially null.
     */
    public volatile static ActivityTracker instance = null;




}
