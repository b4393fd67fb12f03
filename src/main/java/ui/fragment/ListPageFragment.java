/*
 * Paged list fragment: a refresh resets the request to page 1 and reloads, while load-more reloads
 * with whatever page number the request currently holds.
 */
package ui.fragment;

import androidx.viewbinding.ViewBinding;

import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.wooui.viewmodel.ListViewModel;

import app.refresh.LoadMoreCallback;
import app.refresh.PageCallback;

public abstract class ListPageFragment<VM extends ListViewModel, VB extends ViewBinding, RS> extends BaseFragment2<VM, VB, PageRe<RS>> implements LoadMoreCallback, PageCallback {

    @Override
    public final void onRefresh() {
        viewModel.pageReq.pageNum = 1;
        viewModel.load();
    }

    @Override
    public final void onLoadMore() {
        viewModel.load();
    }
}
