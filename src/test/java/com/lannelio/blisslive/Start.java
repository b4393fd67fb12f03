package com.lannelio.blisslive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;
import app.http.HostConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric: mvn -q test -Dtest=Start. Launches the manifest's launcher
 * activity, runs its looper through the splash, follows each activity it starts, prints each
 * screen and its visible texts, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // Seeds the samples without a reset, so a run together with other tests sees whatever they
        // left in ApiServer.
        HostConfig.baseUrl = ApiServer.start();
        ApiServer.seedSample();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("APPLICATION " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity shown = follow(intent);
        screenshot(shown, new File("target/screen.png"));
    }

    /** The controller of the activity follow showed last, so that a test can pause and resume it. */
    public static ActivityController<? extends Activity> shownController;

    /** Starts the intent's activity and each one it starts in turn; returns the last one shown. */
    public static Activity follow(Intent intent) throws Exception {
        Activity shown = null;
        // At most 10 hops, so screens that keep starting one another still end; next() hands over
        // only intents with a component.
        for (int hops = 0; intent != null && hops < 10; hops++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible.
            shownController = Robolectric.buildActivity(type, intent).setup();
            shown = shownController.get();
            settle();
            print(shown);
            // Two seconds of looper time, enough for delayed posts such as the splash's, before
            // looking for the next start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
            intent = next(shown);
        }
        return shown;
    }

    /** The next activity the app started, past intents without a component (a permission request). */
    public static Intent next(Activity activity) {
        Intent intent;
        do {
            // Component-less intents are taken off the queues and dropped, never followed.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Lets replies from the stand-ins (other threads) reach the main looper. */
    public static void settle() throws InterruptedException {
        // 20 × 25 ms, about 500 ms of real time: the sleeps let other threads post, each idle runs
        // what they posted.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + activity.getClass().getName() + " texts:" + texts);
    }

    static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, File out) throws Exception {
        // Idled first so pending layout and posts are done before drawing; a decor view of zero
        // size makes createBitmap throw.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath());
    }
}
