package app.chat.input;

import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import app.widget.LoadMoreCallback;

public final class LoadMoreListener implements LoadMoreCallback {

    public final MessageListPresenter owner;

    public LoadMoreListener(MessageListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        // This is the same source choice as the presenter's first load. queryMessages is ignored
        // while loadingHistory is set.
        if (owner.queryHelper.fromHistory) {
            owner.queryHelper.pullHistory();
        } else {
            owner.queryHelper.queryMessages(QueryDirectionEnum.QUERY_OLD);
        }
    }
}
