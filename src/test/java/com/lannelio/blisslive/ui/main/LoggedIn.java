package com.lannelio.blisslive.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.woodata.entities.response.LoginRe;
import com.netease.nimlib.sdk.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import app.http.HostConfig;

/** Shared set-up of the main screen tests: a logged-in user (not VIP) and the app run from its start. */
public final class LoggedIn {
    public static ApiServer.Account me;

    /** The sample users, and me in India; a test may change me (VIP, diamonds...) before start(). */
    public static ApiServer.Account seed() {
        HostConfig.baseUrl = ApiServer.start();
        ApiServer.reset();
        ApiServer.matchOpen = false;
        StubServer.reset();
        ApiServer.seedSample();
        me = ApiServer.addUser("Tester", "1", 25);
        me.user.country = "India";
        // The register guide is given once, on the first start; most tests start after it.
        me.guided = true;
        return me;
    }

    /** Stores the session as the app's login does (IM login included), then runs the app from its start to the main screen. */
    public static MainActivity start() throws Exception {
        LoginRe re = ApiServer.signIn(me);
        BaseLoginViewModel.saveLoginData(re.accessToken, re.imAccessToken, re.user, re.dataComplete, re.hasPw);
        BaseLoginViewModel.onImLoggedIn();
        // The camera and the microphone were granted before, so the screen asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = (MainActivity) Start.follow(launcher);
        pass(1);
        return main;
    }

    /** Lets the given seconds pass (delayed posts, animations), then the stand-ins' replies arrive. */
    public static void pass(int seconds) throws Exception {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L / 3));
            Start.settle();
        }
    }

    public static void click(View view) throws Exception {
        view.performClick();
        pass(1);
    }

    /** Clicks a view of the row at the adapter position of a list. */
    public static void clickInRow(RecyclerView list, int position, int viewId) throws Exception {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        click(viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId));
    }

    /** A view of the topmost popup window over the activity that has it, or null when none does. */
    public static View popupView(Activity activity, int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        List<View> roots = new ArrayList<>(windows.getViews());
        Collections.reverse(roots);
        for (View root : roots) {
            View found = root.findViewById(id);
            if (root != activity.getWindow().getDecorView() && found != null && root.isAttachedToWindow()) {
                return found;
            }
        }
        return null;
    }

    /** The intent of the screen the activity (or the app) started last, or null. */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen the activity (or the app) started, or null. */
    public static String startedScreen(Activity activity) {
        Intent intent = started(activity);
        if (intent == null) {
            return null;
        }
        // Some screens are opened by their action, as the chat module does.
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }
}
