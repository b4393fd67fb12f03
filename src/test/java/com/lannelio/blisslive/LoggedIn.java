package com.lannelio.blisslive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.main.MineFragment;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import apiserver.ApiServer;
import state.ChattingState;
import app.chat.data.AppLogger;
import app.http.HostConfig;
import app.session2.ActivityTracker;

/**
 * Shared set-up of the tests that run the app signed in: a fresh user signed in as the app's login
 * stores it, the app started from its launcher, and the taps and look-ups the tests make on its screens.
 */
public final class LoggedIn {
    /**
     * The account signed in by the last seeding call; fresh() replaces it, and the helpers here
     * and the tests read it.
     */
    public static ApiServer.Account me;
    /** The main screen's controller, kept by launch(), so that a test can bring it back to the front. */
    public static ActivityController<? extends Activity> mainController;

    /** Fresh stand-ins with me in them, a new user: the API one (with its sample users, gifts, goods and tags when sample), and the IM one too when im. */
    private static ApiServer.Account fresh(boolean sample, boolean im) {
        // The app's requests go to this base URL, so it is set before anything can call out;
        // reset, the samples and then me follow in that order, so me is added last.
        HostConfig.baseUrl = ApiServer.start();
        ApiServer.reset();
        if (im) {
            StubServer.reset();
        }
        if (sample) {
            ApiServer.seedSample();
        }
        // Static state outlives a test in the same run, so every seeding call makes a new me
        // rather than reusing one.
        me = ApiServer.addUser("Tester", "1", 25);
        return me;
    }

    /** The main screen tests' seeding: the sample users, no match tab, a fresh IM, and me in India; a test may change me (VIP, diamonds...) before start(). */
    public static ApiServer.Account seed() {
        fresh(true, true);
        ApiServer.matchOpen = false;
        // A call screen of an earlier test may have been left open, still counting as a call.
        ChattingState.Holder.INSTANCE.calling = false;
        me.user.country = "India";
        // The register guide is given once, on the first start; most tests start after it.
        me.guided = true;
        return me;
    }

    /** Stores the session as the app's login does (IM login included), then runs the app from its start to the main screen. */
    public static MainActivity start() throws Exception {
        signIn();
        // The login screen is never shown, so its step after the IM login is run here by hand.
        BaseLoginViewModel.onImLoggedIn();
        // Granted before launch(), since the main screen checks them as it starts and would
        // otherwise ask for them.
        grantPermissions();
        MainActivity main = launch();
        // One second for the main screen's delayed posts and first replies before the test looks
        // at it.
        pass(1);
        return main;
    }

    /** Signs a fresh user in as the app's login stores it, with the diamonds and VIP status given, then starts the app. */
    public static MainActivity start(int diamonds, boolean vip) throws Exception {
        // Unlike start(), permissions are not granted and the IM step is not run here.
        signIn(diamonds, vip);
        return launch();
    }

    /** The profile-area seeding: the sample users, gifts, tags and the stores' retention words, and me signed in with the diamonds and VIP status given. */
    public static void signIn(int diamonds, boolean vip) {
        fresh(true, false);
        me.diamonds = diamonds;
        // VIP lasts ApiServer.vipDayMillis from now; 0 is used for not VIP.
        me.vipUntil = vip ? System.currentTimeMillis() + ApiServer.vipDayMillis : 0;
        // Kept in line with vipUntil: 1 for VIP, -1 for not.
        AppLogger.InstanceHolder.instance.status = vip ? 1 : -1;
        signIn();
    }

    /** The settings tests' seeding: no sample users, a fresh IM, and me signed in with the password (null: none set yet). */
    public static ApiServer.Account logIn(String password) {
        fresh(false, true);
        me.password = password;
        // hasPw follows the password: null gives false, any string, even an empty one, gives true.
        me.hasPw = password != null;
        signIn();
        grantPermissions();
        return me;
    }

    /** Logs in with the password (null: none set yet), starts the app from its launcher and shows the Mine tab. */
    public static MainActivity mineTabWithPassword(String password) throws Exception {
        logIn(password);
        MainActivity main = launch();
        mineTab(main);
        return main;
    }

    /** The store tests' start: the sample goods and retention words with Google Pay and a web pay type, me with the diamonds, the Mine tab shown. */
    public static MainActivity mineTabWithStores(int diamonds) throws Exception {
        fresh(true, false);
        PayListRe web = new PayListRe();
        // A second pay type beside Google Pay, with id 2.
        web.id = 2;
        web.type = PayListRe.PAY_MAX_TYPE;
        ApiServer.payTypes.add(web);
        // These statics outlive a test in the same run, so each is set again: no purchase queued
        // and Play services reported available.
        BillingClient.setNextPurchase(null);
        GoogleApiAvailability.status = ConnectionResult.SUCCESS;
        me.diamonds = diamonds;
        signIn();
        grantPermissions();
        MainActivity main = launch();
        mineTab(main);
        return main;
    }

    /** Stores my session as the app's login does. */
    private static void signIn() {
        LoginRe re = ApiServer.signIn(me);
        BaseLoginViewModel.saveLoginData(re.accessToken, re.imAccessToken, re.user, re.dataComplete, re.hasPw);
    }

    /** The camera and the microphone were granted before, so the main screen asks for nothing. */
    private static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
    }

    /** Starts the app from its launcher and returns the main screen it reaches (its controller kept in mainController). */
    public static MainActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // follow() walks from the splash through each activity started in turn; the cast fails
        // unless the last one is the main screen.
        MainActivity main = (MainActivity) Start.follow(launcher);
        // Read right after follow(), which leaves shownController at the last activity it built.
        mainController = Start.shownController;
        return main;
    }

    /** The main screen comes back to the front, as when the screen above it closes. */
    public static void backToMain() throws Exception {
        // Needs launch() to have run first; pause then resume runs the main screen's resume
        // callbacks again.
        mainController.pause().resume();
        Start.settle();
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
            // The first attached fragment of the type wins; null when none is attached after the
            // click.
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The sample user of the nickname (Ananya, Priya or Maria). */
    public static ApiServer.Account anchor(String nickname) {
        // The first account with the exact nickname, in the map's order; null when none has it.
        for (ApiServer.Account a : ApiServer.accounts.values()) {
            if (nickname.equals(a.user.nickname)) {
                return a;
            }
        }
        return null;
    }

    /** Lets the given seconds pass (delayed posts, animations), then the stand-ins' replies arrive. */
    public static void pass(int seconds) throws Exception {
        // Idled in thirds with a settle after each, so replies arriving mid-way, and posts they
        // schedule, still run within the span: pass(1) idles 333 ms three times, 999 ms in all.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L / 3));
            Start.settle();
        }
    }

    public static void click(View view) throws Exception {
        view.performClick();
        // A full second after the tap, unlike clickRow, which only settles.
        pass(1);
    }

    /** Clicks a view of the row at the adapter position of a list. */
    public static void clickInRow(RecyclerView list, int position, int viewId) throws Exception {
        // Only laid-out rows have a holder; for a row off screen this is null and the click
        // throws.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // viewId 0 taps the whole row.
        click(viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId));
    }

    /** Clicks the row at position of the list as the user would. */
    public static void clickRow(RecyclerView list, int position) throws Exception {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Start.settle();
    }

    /** Clicks the list row that shows the text, as the user taps it. */
    public static void clickRow(View root, String text) throws Exception {
        row(root, text).performClick();
        Start.settle();
    }

    /** The list row that shows the text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        // Climbs to the RecyclerView's direct child, the row's item view; null when the text is
        // not shown.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first visible view under root that shows the text. */
    public static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is searched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, case included; the search is depth-first, in child
        // order.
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

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view of the topmost popup window over the activity that has it, or null when none does. */
    public static View popupView(Activity activity, int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        // Windows in the order they were added, reversed so the latest popup is searched first.
        List<View> roots = new ArrayList<>(windows.getViews());
        Collections.reverse(roots);
        for (View root : roots) {
            View found = root.findViewById(id);
            // The activity's own window is passed over, as the same id may sit there too; roots no
            // longer attached are passed over as well.
            if (root != activity.getWindow().getDecorView() && found != null && root.isAttachedToWindow()) {
                return found;
            }
        }
        return null;
    }

    public static PopupWindow latestPopup() {
        // The latest popup of the whole app, whatever activity shows it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The intent of the screen the activity (or the app) started last, or null. */
    public static Intent started(Activity activity) {
        // Reading an intent takes it off its queue, so a second call returns the one after; the
        // activity's queue comes first, then the application's.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent of the screen the activity (or the app) starts within a few seconds (downloads run on their own threads), or null. */
    public static Intent startedSoon(Activity activity) throws Exception {
        Intent intent = started(activity);
        // Up to 20 settles of about 500 ms each, so about 10 seconds at most.
        for (int i = 0; i < 20 && intent == null; i++) {
            Start.settle();
            intent = started(activity);
        }
        return intent;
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

    /** Follows the next activity the screen started; an implicit action is resolved through the manifest first. */
    public static Activity next(Activity from) throws Exception {
        // Settles first so a start posted by the tap has happened.
        Start.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent != null && intent.getComponent() == null) {
            ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
            // Made explicit, as Start.follow loads the class its component names.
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

    /** Clicks the view of the Mine tab (other tabs use some of the same ids) and follows the screen it opens. */
    public static Activity openOnMineTab(MainActivity main, int viewId) throws Exception {
        // Index 3 of main.fragments is taken as the Mine tab.
        return open(main, main.fragments.get(3).getView(), viewId);
    }

    /** A picture file of one solid colour, as a photo in the gallery. */
    public static File picture(int rgb) throws Exception {
        // 64 × 64 pixels, all of the given colour; rgb is 0xRRGGBB, e.g. 0x00ff00 for green.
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
        // Only the picture picker's start is accepted; any other next start fails the test.
        if (picker == null || !PictureSelectorActivity.class.getName().equals(picker.getComponent().getClassName())) {
            throw new AssertionError("no picture picker opened: " + picker);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        // Answered through the selector's static listener, as the picker would on confirm; the
        // picker activity itself is never started.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        Start.settle();
    }

    /** The colour at the middle of the view as drawn on screen, waiting a few seconds at most for it to become the expected one. */
    public static int shownColour(View view, int expected) throws Exception {
        int colour = 0;
        for (int i = 0; i < 20; i++) {
            Start.settle();
            // The view must be laid out: a zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // The mask drops alpha, so expected is plain RGB: opaque red 0xffff0000 reads as
            // 0xff0000. After 20 rounds of about 500 ms, the last colour read is returned even if
            // it never matched.
            colour = bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2) & 0xffffff;
            if (colour == expected) {
                break;
            }
        }
        return colour;
    }

    /** A Play purchase of the goods whose token the API stand-in accepts. */
    public static Purchase validPurchase(String goodsId, String token) throws Exception {
        // Registered with ApiServer first, so its check of this token passes; goodsId and token go
        // into the JSON unescaped and must not contain quotes.
        ApiServer.validPurchaseTokens.add(token);
        return new Purchase("{\"productId\":\"" + goodsId + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":1}", "sig");
    }

    /** Taps the goods row of a store, then the pay type row and the pay button of the pay-type popup. */
    public static void buy(Activity store, int goodsRow, int payTypeRow) throws Exception {
        clickRow(store.findViewById(R.id.rv), goodsRow);
        // Taken after the goods tap, which is what shows the pay-type popup.
        PopupWindow payTypes = latestPopup();
        clickRow(payTypes.getContentView().findViewById(R.id.rv_pay_type), payTypeRow);
        payTypes.getContentView().findViewById(R.id.tv_pay).performClick();
        Start.settle();
    }

    /** The user leaves the app: every screen it shows is paused and stopped, as the system does. */
    public static void toBackground() {
        // A copy, so lifecycle callbacks that change the tracker's list do not disturb the loop.
        for (Activity activity : new ArrayList<>(ActivityTracker.instance.activities)) {
            // Finishing screens are stopped without being paused here.
            if (!activity.isFinishing()) {
                ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
            }
            // Hidden Activity methods called by reflection; the (boolean, String) signature of
            // performStop must exist on the SDK the tests run on.
            ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                    ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "stop"));
        }
    }
}
