package com.lannelio.blisslive.ui.userinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.main.MineFragment;
import com.lannelio.woodata.entities.response.LoginRe;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import apiserver.ApiServer;
import app.chat.data.AppLogger;
import app.http.HostConfig;

/** Shared set-up of the profile-area tests: a signed-in user (VIP or not) and the app started from its launcher. */
public final class SignedIn {
    public static ApiServer.Account me;

    /** Signs a fresh user in as the app's login stores it, with the diamonds and VIP status given, then starts the app. */
    public static MainActivity start(int diamonds, boolean vip) throws Exception {
        signIn(diamonds, vip);
        return launch();
    }

    /** A fresh server with the sample users, gifts and tags, and a user signed in as the app's login stores it. */
    public static void signIn(int diamonds, boolean vip) {
        HostConfig.baseUrl = ApiServer.start();
        ApiServer.reset();
        ApiServer.seedSample();
        ApiServer.retainingWords.put(1, "Wait! Diamonds on sale");
        ApiServer.retainingWords.put(2, "Wait! VIP on sale");
        me = ApiServer.addUser("Tester", "1", 25);
        me.diamonds = diamonds;
        me.vipUntil = vip ? System.currentTimeMillis() + ApiServer.vipDayMillis : 0;
        AppLogger.InstanceHolder.instance.status = vip ? 1 : -1;
        LoginRe re = ApiServer.signIn(me);
        BaseLoginViewModel.saveLoginData(re.accessToken, re.imAccessToken, re.user, re.dataComplete, re.hasPw);
    }

    /** Starts the app from its launcher and returns the main screen it reaches. */
    public static MainActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (MainActivity) Start.follow(launcher);
    }

    /** The sample user of the nickname (Ananya, Priya or Maria). */
    public static ApiServer.Account anchor(String nickname) {
        for (ApiServer.Account a : ApiServer.accounts.values()) {
            if (nickname.equals(a.user.nickname)) {
                return a;
            }
        }
        return null;
    }

    /** Follows the next activity the screen started; an implicit action is resolved through the manifest first. */
    public static Activity next(Activity from) throws Exception {
        Start.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent != null && intent.getComponent() == null) {
            ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return intent == null ? null : Start.follow(intent);
    }

    public static Activity open(Activity from, int viewId) throws Exception {
        return open(from, from.getWindow().getDecorView(), viewId);
    }

    /** Clicks the view of the id inside root, as the user taps it, and follows the screen it opens. */
    public static Activity open(Activity from, View root, int viewId) throws Exception {
        root.findViewById(viewId).performClick();
        return next(from);
    }

    /** The list row that shows the text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the list row that shows the text, as the user taps it. */
    public static void clickRow(View root, String text) throws Exception {
        row(root, text).performClick();
        Start.settle();
    }

    /** A picture file of one solid colour, as a photo in the gallery. */
    public static File picture(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = File.createTempFile("gallery", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Answers the picture picker the screen opened, as the user picks the file there. */
    public static void pick(Activity from, File file) throws Exception {
        Start.settle();
        Intent picker = shadowOf(from).getNextStartedActivity();
        if (picker == null || !PictureSelectorActivity.class.getName().equals(picker.getComponent().getClassName())) {
            throw new AssertionError("no picture picker opened: " + picker);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        Start.settle();
    }

    /** The colour at the middle of the view as drawn on screen, waiting a few seconds at most for it to become the expected one. */
    public static int shownColour(View view, int expected) throws Exception {
        int colour = 0;
        for (int i = 0; i < 20; i++) {
            Start.settle();
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            colour = bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2) & 0xffffff;
            if (colour == expected) {
                break;
            }
        }
        return colour;
    }

    /** Shows the Mine tab of the main screen and returns its view. */
    public static View mineTab(MainActivity main) throws Exception {
        return tab(main, R.id.menu_mine, MineFragment.class);
    }

    /** Taps the bottom-bar item and returns the view of the tab it shows. */
    public static View tab(MainActivity main, int menuId, Class<? extends Fragment> type) throws Exception {
        main.findViewById(menuId).performClick();
        Start.settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
