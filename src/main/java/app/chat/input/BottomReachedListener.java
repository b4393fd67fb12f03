/*
 * When a scroll comes to rest (state 0, idle) with the list at its top edge, it starts the refresh
 * layout's load. That means the list cannot scroll up but still has content below. autoRefresh
 * then reaches LoadMoreListener.
 */
package app.chat.input;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomReachedListener extends RecyclerView.OnScrollListener {

    public final MessageListPresenter owner;

    public BottomReachedListener(MessageListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0 && owner.binding.recyclerView.canScrollVertically(1) && !owner.binding.recyclerView.canScrollVertically(-1)) {
            owner.binding.refreshLayout.autoRefresh();

        }
    }

}
