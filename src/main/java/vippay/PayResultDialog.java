/*
 * Builds the popup once in the constructor and reuses it. show centres it over the parent's
 * window, and the confirm button, a tap outside or back dismisses it.
 */
package vippay;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannelio.blisslive.R;

/**
 * Popup telling that a Google Play payment did not go through; the balance stays as it was.
 */
public final class PayResultDialog {
    public final Activity activity;
    public PopupWindow popupWindow;
    public TextView confirmView;

    public PayResultDialog(Activity activity) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.dialog_pay_result, null);
        confirmView = view.findViewById(R.id.tv_confirm);
        // -1 is MATCH_PARENT for both sizes, so the popup covers the window.
        popupWindow = new PopupWindow(view, -1, -1);
        // A transparent background, which PopupWindow needs before outside touches and back can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public final void show(View parent) {
        // Skips the call while the popup is already showing or once the activity is destroyed and
        // can no longer host it.
        if (!popupWindow.isShowing() && !activity.isDestroyed()) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public final void dismiss() {
        popupWindow.dismiss();
    }
}
