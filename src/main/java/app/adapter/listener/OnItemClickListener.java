package app.adapter.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The only callback declared here is onPositionChanged; it reports a position, not a click.
 */
public interface OnItemClickListener {

    /**
     * callback method to be invoked when the position changed
     *
     * @param position the new position
     */
    void onPositionChanged(BaseQuickAdapter adapter, int position);

}
