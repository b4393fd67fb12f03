/*
 * Decides how a refresh request proceeds. If the layout is already refreshing, loading, or has
 * just finished either, it resets paging to 1 and asks the view model for the first page of 30
 * users for the fragment's current country. In any other state it calls the layout's own
 * autoRefresh instead of loading.
 */
package prevalent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class RefreshTask implements Runnable {
        public final PrevalentFragment fragment;

        public RefreshTask(PrevalentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            SmartRefreshLayout refreshLayout = fragment.binding.refreshLayout;
            if (refreshLayout == null) return;
            RefreshState state = refreshLayout.getState();
            if (state == RefreshState.Refreshing ||
                    state == RefreshState.Loading ||
                    refreshLayout.getState() == RefreshState.LoadFinish ||
                    fragment.binding.refreshLayout.getState() == RefreshState.RefreshFinish) {
                fragment.pageIndex = 1;
                fragment.viewModel.loadPage(fragment.pageIndex, 30, fragment.country, "refresh");
            } else {
                fragment.binding.refreshLayout.autoRefresh();
            }
        }
}
