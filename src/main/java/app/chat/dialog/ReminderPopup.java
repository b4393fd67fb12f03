package app.chat.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannelio.blisslive.R;

import app.call.DialogClickListener;

/**
 * Centred reminder with one text and a confirm button that closes it; the main screen shows the
 * server's transaction warning in it.
 */
public final class ReminderPopup {
    public final Activity activity;
    public PopupWindow popupWindow;
    public TextView contentView;
    public TextView confirmView;

    public ReminderPopup(Activity activity) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.dialog_reminder, null);
        contentView = view.findViewById(R.id.tv_content);
        confirmView = view.findViewById(R.id.tv_confirm);
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        confirmView.setOnClickListener(new DialogClickListener(this, 5));
    }

    /**
     * Shows over the activity once its window is attached; does nothing while already showing.
     */
    public final void show() {
        if (activity.getWindow().getDecorView().getRootView().getWindowToken() == null) {
            return;
        }
        if (!popupWindow.isShowing() && !activity.isDestroyed()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
