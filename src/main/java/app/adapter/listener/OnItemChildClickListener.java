package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Implemented by callers that react to taps on a view nested inside an adapter item.
 */
public interface OnItemChildClickListener {

    /**
     * callback method to be invoked when a child view of an adapter item has been clicked
     */
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

}
