package app.chat.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.lannelio.blisslive.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.dialog.ConfirmPopup;

/**
 * A long press on a chat message asks whether to delete it; confirming hands it to the list's
 * item listener, which deletes it.
 */
public final class MessageLongClickListener implements View.OnLongClickListener, ConfirmPopup.ConfirmListener {
    public final MessageListAdapter adapter;
    public final IMMessage message;

    public MessageLongClickListener(MessageListAdapter adapter, IMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        // A new popup is created for each long press, anchored to the chat's activity.
        ConfirmPopup popup = new ConfirmPopup(adapter.chatContext.activity);
        popup.contentView.setText(R.string.msg_delete);
        popup.listener = this;
        popup.show();
        // Returning true consumes the press, so no click follows it.
        return true;
    }

    /** Cancel. */
    @Override
    public void onShow(PopupWindow popup) {
        // ConfirmPopup reports cancel through onShow, so this only closes the popup.
        popup.dismiss();
    }

    /** Confirm. */
    @Override
    public void onDismiss(PopupWindow popup) {
        // Dismissed first, so the popup closes even when no item listener is set.
        popup.dismiss();
        if (adapter.itemListener != null) {
            adapter.itemListener.deleteMessage(message);
        }
    }
}
