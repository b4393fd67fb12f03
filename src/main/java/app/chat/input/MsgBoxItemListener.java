package app.chat.input;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lannelio.blisslive.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;

import app.chat.dialog.ConfirmPopup;
import util.ViewFinder;

public final class MsgBoxItemListener implements OnItemClickListener, OnItemChildClickListener, OnItemLongClickListener, MsgBoxCallback {

    public final MsgBoxFragment fragment;

    public MsgBoxItemListener(MsgBoxFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (fragment.listener != null) {
            fragment.listener.addMsgBox((MsgBoxBean) fragment.adapter.getItem(position));
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClick(adapter, view, position);
    }

    /**
     * A long press asks whether to delete the conversation; DeleteConfirmListener deletes it.
     */
    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        RecentContact contact = ((MsgBoxBean) fragment.adapter.getItem(position)).recentContact;
        ConfirmPopup popup = new ConfirmPopup(fragment.getActivity());
        popup.contentView.setText(R.string.msg_box_delete);
        popup.listener = new DeleteConfirmListener(fragment, NIMClient.getService(MsgService.class), contact, contact.getContactId(), contact.getSessionType(), position);
        popup.show();
        return true;
    }

    @Override
    public void addMsgBox(MsgBoxBean msgBoxBean) {
        ViewFinder.openChat(fragment.getActivity(), msgBoxBean.userBean, null);
    }

    @Override
    public String getAttachmentText(MsgAttachment attachment) {
        return null;
    }

    @Override
    public String getContactTitle(RecentContact recentContact) {
        return null;
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onUnreadChanged(int unreadSum) {
    }

}
