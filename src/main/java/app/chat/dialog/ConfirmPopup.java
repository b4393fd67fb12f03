/*
 * Holds a centered confirm/cancel PopupWindow built from dialog_base. The constructor inflates it,
 * sizes it to the display width and full height, and wires the two buttons to shared click
 * listener classes that are given this popup and a fixed index. show() displays it over the
 * activity's decor view only when the window is attached, the popup is hidden and the activity is
 * alive.
 */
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

import app.call.DialogClickListener;
import app.login.dialog.IndexedClickListener;
import com.lannelio.blisslive.R;

public final class ConfirmPopup {
    /**
     * Must be an Activity, since show() casts it to one.
     */
    public final Context context;
    public PopupWindow popupWindow;
    public TextView cancelView;
    public TextView confirmView;
    public TextView contentView;
    public ConfirmListener listener;

    public ConfirmPopup(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_base, null);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        contentView = view.findViewById(R.id.tv_content);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        // The width is the display width in pixels at construction time; the height matches the
        // parent.
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        cancelView.setOnClickListener(new DialogClickListener(this, 1));
        confirmView.setOnClickListener(new IndexedClickListener(this, 23));
    }

    public final void show() {
        // Without a window token the activity window is not attached yet and showAtLocation would
        // fail, so nothing is shown.
        if (((Activity) context).getWindow().getDecorView().getRootView().getWindowToken() == null) {
            return;
        }
        // Skips a popup that is already showing or an activity that has been destroyed.
        if (popupWindow != null && !popupWindow.isShowing() && !((Activity) context).isDestroyed()) {
            popupWindow.update();
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Receives the PopupWindow itself on show and on dismiss.
     */
    public interface ConfirmListener {
        void onDismiss(PopupWindow popup);

        void onShow(PopupWindow popup);
    }
}
