package app.chat.input;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;

import util.ViewFinder;

public final class MsgBoxItemListener implements OnItemClickListener, OnItemChildClickListener, MsgBoxCallback {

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
