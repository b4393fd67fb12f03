/*
 * Base for a full-screen popup that shows itself centred and runs a countdown once per second
 * until it closes. showWithCountdown creates the Timer and a CountdownTask. The task posts each
 * tick through the main-thread handler to updateCountdown. Dismissal goes through
 * PopupDismissListener, which cancels the timer and then calls onDismissed.
 */
package vippay;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lannelio.wooui.activity.SingleDataActivity;

import java.util.Timer;

public abstract class CountdownPopup extends PopupWindow {
    public Timer timer;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Context context;

    public CountdownPopup(SingleDataActivity singleDataActivity) {
        super(singleDataActivity);
        this.context = singleDataActivity;
        // -1 is MATCH_PARENT for both width and height, so the popup covers the whole window.
        setWidth(-1);
        setHeight(-1);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new PopupDismissListener(this));
    }

    public final void showWithCountdown(RelativeLayout relativeLayout) {
        CountdownTask countdownTask = new CountdownTask(this);
        this.timer = new Timer();
        // The delay is 0, so the first tick fires at once and then every 1000 ms; each call makes
        // a new Timer.
        this.timer.schedule(countdownTask, 0, 1000);
        // 17 is Gravity.CENTER.
        showAtLocation(relativeLayout, 17, 0, 0);
    }

    public abstract void onDismissed();

    public abstract void updateCountdown(String str);
}
