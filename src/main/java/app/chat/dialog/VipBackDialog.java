/*
 * Builds a full-screen popup with a title and buttons to confirm or go back, created for a
 * BaseWooActivity. The constructor inflates the layout and hands both buttons to shared click
 * listeners built with this dialog and a number. The caller sets the Listener field to receive the
 * confirm and cancel callbacks.
 */
package app.chat.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.BaseWooActivity;

import app.call.DialogClickListener;
import app.login.dialog.IndexedClickListener;

public final class VipBackDialog {

    public interface Listener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Kept so code outside the constructor can reach the owning activity.
     */
    public final Activity activity;
    public TextView backView;
    public TextView confirmView;
    public Listener listener;
    public PopupWindow popupWindow;
    public TextView titleView;

    public VipBackDialog(BaseWooActivity activity) {
        this.activity = activity;
        View v = View.inflate(activity, R.layout.dialog_vip_back, null);
        this.titleView = (TextView) v.findViewById(R.id.tv_title);
        this.backView = (TextView) v.findViewById(R.id.tv_back);
        this.confirmView = (TextView) v.findViewById(R.id.tv_confirm);
        // -1 in both directions is MATCH_PARENT, so the popup fills the window.
        this.popupWindow = new PopupWindow(v, -1, -1);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable and closable by outside touches; 16 is SOFT_INPUT_ADJUST_RESIZE.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setSoftInputMode(16);
        this.confirmView.setOnClickListener(new DialogClickListener(this, 7));
        this.backView.setOnClickListener(new IndexedClickListener(this, 29));
    }

}
