package prevalent;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.HotHeadItemBinding;

/**
 * Views of R.layout.header_hot, the greeting header of the popular list: the head item and the
 * horizontal list of users to greet.
 */
public final class HotHeaderBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final HotHeadItemBinding headItem;
    public final RecyclerView hotList;

    public HotHeaderBinding(LinearLayout rootLayout, HotHeadItemBinding headItem, RecyclerView hotList) {
        this.rootLayout = rootLayout;
        this.headItem = headItem;
        this.hotList = hotList;
    }

    /**
     * Narrows ViewBinding's View to the LinearLayout root of header_hot. That root holds the head
     * item and the list.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
