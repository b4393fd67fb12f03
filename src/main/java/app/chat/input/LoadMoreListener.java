/*
 * Connects the refresh gesture to the presenter's MessageLoadState, choosing the request by how
 * that state was built.
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pulling the message list down loads the older page.
 */
public final class LoadMoreListener implements OnRefreshListener {

    public final MessageListPresenter owner;

    public LoadMoreListener(MessageListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // A history-based state always pulls with pullHistory. Otherwise queryMessages runs, which
        // issues nothing while the presenter's loadingHistory flag is set.
        if (owner.queryHelper.fromHistory) {
            owner.queryHelper.pullHistory();
        } else {
            owner.queryHelper.queryMessages(QueryDirectionEnum.QUERY_OLD);
        }
    }
}
