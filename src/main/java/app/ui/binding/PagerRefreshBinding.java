/*
 * Inflates and binds a layout holding a refresh container, a title text and a ViewPager2. inflate
 * builds the tree and optionally attaches it. It then checks the three required children in a
 * fixed order and either returns a binding or throws NullPointerException naming the first missing
 * ID. The constructor only stores references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lannelio.blisslive.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class PagerRefreshBinding implements ViewBinding {
    public final SmartRefreshLayout refreshLayout;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    public PagerRefreshBinding(LinearLayout rootLayout, SmartRefreshLayout refreshLayout, TextView titleText, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * Inflates R.layout.fragment_video, the video tab.
     */
    public static PagerRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params while the view stays detached until the
        // explicit addView below, which runs only when parent is non-null.
        View view = inflater.inflate(R.layout.fragment_video, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // id is set before each lookup, so on failure it still holds the ID that was not found;
        // for example, a missing tv_title leaves id at R.id.tv_title.
        int id = R.id.srl_refresh;
        SmartRefreshLayout refreshLayout = ViewFinder.findChildViewById(id, view);
        if (refreshLayout != null) {
            id = R.id.tv_title;
            TextView titleText = ViewFinder.findChildViewById(id, view);
            if (titleText != null) {
                id = R.id.viewPager;
                ViewPager2 viewPager = ViewFinder.findChildViewById(id, view);
                if (viewPager != null) {
                    // The inflated root must be a LinearLayout, otherwise this cast throws
                    // ClassCastException.
                    return new PagerRefreshBinding((LinearLayout) view, refreshLayout, titleText, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
