/*
 * Builds a full-screen PopupWindow from dialog_diamond_back with a title, a back button and a
 * confirm button, each wired to a shared click listener class that is given this dialog and a
 * fixed index. The popup has a transparent background, is focusable and can be dismissed by
 * outside touches; this class defines no method to show it.
 */
package app.chat.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.BaseWooActivity;

import app.call.DialogClickListener;
import app.login.dialog.IndexedClickListener;

public final class DiamondBackDialog {
    public final Activity activity;
    /**
     * Uses the listener type declared in VipBackDialog.
     */
    public VipBackDialog.Listener listener;
    public PopupWindow popupWindow;
    public TextView backView;
    public TextView confirmView;
    public TextView titleView;

    public DiamondBackDialog(BaseWooActivity baseWooActivity) {
        this.activity = baseWooActivity;
        View inflate = View.inflate(baseWooActivity, R.layout.dialog_diamond_back, null);
        titleView = inflate.findViewById(R.id.tv_title);
        backView = inflate.findViewById(R.id.tv_back);
        confirmView = inflate.findViewById(R.id.tv_confirm);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        confirmView.setOnClickListener(new DialogClickListener(this, 3));
        backView.setOnClickListener(new IndexedClickListener(this, 24));
    }

}
