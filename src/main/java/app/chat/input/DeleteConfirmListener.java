package app.chat.input;

import android.widget.PopupWindow;

import app.chat.dialog.ConfirmPopup;
import app.tasks.FragmentTask;
import app.tasks.TaskRunner;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public final class DeleteConfirmListener implements ConfirmPopup.ConfirmListener {
    public final MsgService msgService;
    public final RecentContact contact;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final int position;
    public final MsgBoxFragment fragment;

    public DeleteConfirmListener(MsgBoxFragment fragment, MsgService msgService, RecentContact contact, String sessionId, SessionTypeEnum sessionType, int position) {
        this.fragment = fragment;
        this.msgService = msgService;
        this.contact = contact;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.position = position;
    }

    @Override
    public final void onShow(PopupWindow popupWindow) {
        popupWindow.dismiss();
    }

    @Override
    public final void onDismiss(PopupWindow popupWindow) {
        popupWindow.dismiss();
        msgService.deleteRecentContact(contact);
        msgService.clearChattingHistory(sessionId, sessionType, false);
        fragment.adapter.getData().remove(position);
        TaskRunner runnable = new TaskRunner(this, 16);
        BaseBindingFragment.mainHandler.postDelayed(new FragmentTask(1, fragment, runnable), 0L);
    }
}
