/*
 * Hides the session's record panel as soon as the list is dragged or settling, that is, for any
 * scroll state other than idle (0). Returning to idle does nothing.
 */
package app.chat.input;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends RecyclerView.OnScrollListener {

    public final MessageListPresenter owner;

    public ScrollIdleListener(MessageListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != 0) {
            owner.sessionInfo.proxy.hideRecordPanel();

        }
    }

}
