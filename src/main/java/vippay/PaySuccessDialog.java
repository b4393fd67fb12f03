/*
 * Inflates dialog_pay_success once into a PaySuccessBinding inside a window-sized, transparent
 * PopupWindow, which show centres over the parent's window. The sure button's CancelClickListener
 * receives this dialog, and focus plus outside touch let a tap outside or back close it too.
 */
package vippay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.blisslive.R;

import viewbinding.PaySuccessBinding;

/**
 * Popup shown once a purchase is verified: the amount bought and the new balance, which the
 * caller fills in before show().
 */
public final class PaySuccessDialog {
    public final Context context;
    public final PaySuccessBinding binding;
    public PopupWindow popupWindow;

    public PaySuccessDialog(Activity activity) {
        this.context = activity;
        View view = View.inflate(activity, R.layout.dialog_pay_success, null);
        // The casts require the layout root to be a RelativeLayout and the three ids to be
        // TextViews; any other view type throws ClassCastException here.
        binding = new PaySuccessBinding((RelativeLayout) view, (TextView) view.findViewById(R.id.tv_amount),
                (TextView) view.findViewById(R.id.tv_balance), (TextView) view.findViewById(R.id.tv_sure));
        popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        binding.sureView.setOnClickListener(new CancelClickListener(this));
    }

    public final void show(View parent) {
        // context is the Activity given to the constructor, so the cast holds; a destroyed
        // activity is skipped, as is a popup already showing.
        if (!popupWindow.isShowing() && !((Activity) context).isDestroyed()) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public final void dismiss() {
        popupWindow.dismiss();
    }
}
