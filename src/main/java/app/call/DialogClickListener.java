/*
 * One click handler shared by several popups, where action picks how target is cast and what runs.
 * Depending on action it closes the private photo dialog, forwards to a confirm or say-hi
 * listener, confirms and dismisses the diamond, recharge or generic VIP-back popups, dismisses the
 * register guide, or opens the retention user's detail page. Each action code must be paired with
 * the matching dialog type, since target is cast without checks and a mismatch throws
 * ClassCastException.
 */
package app.call;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.main.MainPopupCallback;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;

import app.chat.dialog.ConfirmPopup;
import app.chat.dialog.DiamondBackDialog;
import app.chat.dialog.RechargeDialog;
import app.chat.dialog.RegisterGuideDialog;
import app.chat.dialog.RetentionDialog;
import app.chat.dialog.SayHiDialog;
import app.chat.dialog.VipBackDialog;
import prevalent.BatchSayHiListener;
import util.ViewFinder;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 6 map to specific dialogs and any other value takes the
     * VipBackDialog path.
     */
    public final int action;
    /**
     * The dialog that owns the clicked view; its concrete type must match action.
     */
    public final Object target;

    public DialogClickListener(Object obj, int mode) {
        action = mode;
        target = obj;
    }

    @Override
    public final void onClick(View v) {
        VipBackDialog dialogActions;
        switch (action) {
            case 0:
                /* For 照片弹窗. */
                PrivatePhotoDialog photoDialog = (PrivatePhotoDialog) target;
                photoDialog.dismiss();
                return;
            case 1:
                /* For 确认弹窗. */
                ConfirmPopup confirmPopup = (ConfirmPopup) target;
                ConfirmPopup.ConfirmListener confirmListener = confirmPopup.listener;
                if (confirmListener != null) {
                    // The popup window is handed to onShow; this branch does not dismiss the popup
                    // itself.
                    confirmListener.onShow(confirmPopup.popupWindow);
                }
                return;
            case 2:
                /* For Say hi弹窗. */
                SayHiDialog sayHiDialog = (SayHiDialog) target;
                SayHiDialog.SayHiListener sayHiListener = sayHiDialog.listener;
                if (sayHiListener != null) {
                    // Reads the typed greeting and the dialog's sayHi flag at click time; the
                    // listener is cast to BatchSayHiListener, so any other implementation throws.
                    Editable input = ((EditText) sayHiDialog.binding.contentEdit).getText();
                    String text = input.toString();
                    boolean sayHi = sayHiDialog.sayHi;
                    ((BatchSayHiListener) sayHiListener).onBatchConfirm(text, sayHi);
                }
                return;
            case 3:
                /* For 退钻石弹窗. */
                DiamondBackDialog backDialog = (DiamondBackDialog) target;
                VipBackDialog.Listener backListener = backDialog.listener;
                if (backListener != null) {
                    // The listener runs before dismissal, and the popup closes even when no
                    // listener is set.
                    backListener.onConfirm();
                }
                backDialog.popupWindow.dismiss();
                return;
            case 4:
                /* For Recharge弹窗. */
                RechargeDialog rechargeDialog = (RechargeDialog) target;
                RechargeDialog.RechargeDialogListener diamondListener = rechargeDialog.listener;
                if (diamondListener != null) {
                    diamondListener.onConfirm();
                }
                rechargeDialog.popup.dismiss();
                return;
            case 5:
                /* For 提醒弹窗. */
                RegisterGuideDialog registerGuideDialog = (RegisterGuideDialog) target;
                registerGuideDialog.popup.dismiss();
                return;
            case 6:
                /* For Retention弹窗. */
                RetentionDialog retentionDialog = (RetentionDialog) target;
                RetentionDialog.Listener retentionListener = retentionDialog.listener;
                if (retentionListener != null) {
                    // Reaches MainActivity through MainPopupCallback and opens the detail page
                    // only once a retention response has been loaded; the popup is dismissed
                    // either way.
                    MainActivity activity = ((MainPopupCallback) retentionListener).activity;
                    BlissRetentionRsp rsp = activity.retentionRsp;
                    if (rsp != null) {
                        ViewFinder.openUserDetail(activity, rsp.userDetail, null);
                    }
                }
                retentionDialog.popup.dismiss();
                return;
            default:
                /* For 通用弹窗. */
                dialogActions = (VipBackDialog) this.target;
                break;
        }

        VipBackDialog.Listener actionsListener = dialogActions.listener;
        if (actionsListener != null) {
            actionsListener.onConfirm();
        }
        dialogActions.popupWindow.dismiss();
    }
}
