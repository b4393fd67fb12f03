/*
 * Listener for a confirm popup on the main screen. One callback only closes the popup; the other
 * closes it and opens the user information screen from the main activity.
 */
package com.lannelio.blisslive.ui.main;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import app.chat.dialog.ConfirmPopup;

import com.lannelio.blisslive.ui.setting.UserInformationActivity;

public final class PopupActionListener implements ConfirmPopup.ConfirmListener {

    public final MainActivity activity;

    public PopupActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(PopupWindow popupWindow) {
        // The cancel button (DialogClickListener) calls this, not the showing: it only closes.
        popupWindow.dismiss();
    }

    @Override
    public final void onDismiss(PopupWindow popupWindow) {
        // Dismissing first means the popup is not left showing when the user comes back to the
        // main screen.
        popupWindow.dismiss();
        Context context = activity;
        Intent intent = new Intent(context, UserInformationActivity.class);
        context.startActivity(intent);
    }

}
