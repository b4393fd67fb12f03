package app.chat.input;

import android.text.TextUtils;
import android.view.View;

import stats.CallManager;
import com.lannelio.woodata.entities.response.TeamUnreadRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class TeamUnreadCallback extends HttpResponeListenerImpl {
    public final MsgBoxFragment fragment;

    public TeamUnreadCallback(MsgBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String codePaths, Object result) {
        TeamUnreadRe info = (TeamUnreadRe) result;
        super.onSuccess(codePaths, info);
        if (fragment.headerBinding != null && info != null) {
            fragment.headerBinding.tvContent.setText(TextUtils.isEmpty(info.title) ? info.content : info.title);
            String string = CallManager.formatTime(info.createTime, true);
            fragment.headerBinding.tvTime.setText(string);
            fragment.headerBinding.tvUnread.setText(info.unReadCount > 99 ? "99+" : "" + info.unReadCount);
            fragment.headerBinding.tvUnread.setVisibility(info.unReadCount > 0 ? View.VISIBLE : View.GONE);
            fragment.updateEmptyView();

        }
    }
}
