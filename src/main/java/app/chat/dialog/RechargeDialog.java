/*
 * Builds a popup that shows a recharge message with a confirm and a cancel button. The constructor
 * inflates the layout, puts the message into its text view and hands both buttons to shared click
 * listeners built with this dialog and a number. show() then centers the popup over a parent view,
 * but only when that view's window is attached and the owning activity is still alive.
 */
package app.chat.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.call.DialogClickListener;
import app.login.dialog.IndexedClickListener;
import com.lannelio.blisslive.R;

public final class RechargeDialog {
    public PopupWindow popup;
    public Context context;
    public RechargeDialogListener listener;
    public String message;

    public TextView confirmView;
    public TextView cancelView;

    public RechargeDialog(Context context, String msg) {
        this.context = context;
        this.message = msg;

        View view = View.inflate(context, R.layout.dialog_recharge, null);
        ((TextView) view.findViewById(R.id.tv_recharge_content)).setText(this.message);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        // The popup is as wide as the default display; the -1 height that follows is MATCH_PARENT,
        // so it covers the full height.
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        this.popup = new PopupWindow(view, width, -1);
        this.popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.popup.setFocusable(true);
        this.popup.setOutsideTouchable(true);
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes when the keyboard opens.
        this.popup.setSoftInputMode(16);
        this.confirmView.setOnClickListener(new DialogClickListener(this, 4));
        this.cancelView.setOnClickListener(new IndexedClickListener(this, 26));
    }


    public final void show(ViewGroup parent) {

        // Without a window token the parent is not attached, and showing a popup on it would throw
        // a BadTokenException.
        if (parent.getRootView().getWindowToken() == null) {
            return;
        }
        // The context must be an Activity, or this cast throws a ClassCastException; showing is
        // also skipped when the popup is already visible.
        if (this.popup != null && !this.popup.isShowing() && !((Activity) this.context).isDestroyed()) {
            this.popup.update();
            // 17 is Gravity.CENTER, with no offset.
            this.popup.showAtLocation(parent, 17, 0, 0);
        }
    }

    /**
     * Callbacks for the two buttons; the public listener field is set by the caller.
     */
    public interface RechargeDialogListener {
        void onConfirm();

        void onCancel();
    }
}
