/*
 * Inflates the main screen layout and resolves five required children in a fixed order: pager,
 * bottom tabs, quick-match bar, match view and match button. It fails at once with the resource
 * name of the first child that is absent. The nested checks share one id variable, so the error
 * message names the lookup that actually failed. The constructor only stores references and does
 * no checking of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.views.BottomNavView;
import com.lannelio.wooui.views.QuickMatchView;

import util.ViewFinder;

/**
 * Views of R.layout.activity_main: the tab pager, the bottom tabs and the quick-match bar above
 * them.
 */
public final class MainBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final ViewPager viewPager;
    public final BottomNavView bottomNav;
    public final LinearLayout bottomBar;
    public final QuickMatchView quickMatchView;
    public final TextView quickMatchButton;

    public MainBinding(RelativeLayout rootLayout, ViewPager viewPager, BottomNavView bottomNav, LinearLayout bottomBar, QuickMatchView quickMatchView, TextView quickMatchButton) {
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
        this.bottomNav = bottomNav;
        this.bottomBar = bottomBar;
        this.quickMatchView = quickMatchView;
        this.quickMatchButton = quickMatchButton;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false gives a detached tree, so attaching
        // it is left to the caller.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // id is reassigned before every lookup, so when a lookup returns null and control falls
        // through to the throw, it still holds the id being searched for. For example, if vp_main
        // is found but bnv_main is not, the message names bnv_main.
        int id = R.id.vp_main;
        ViewPager viewPager = ViewFinder.findChildViewById(id, view);
        if (viewPager != null) {
            id = R.id.bnv_main;
            BottomNavView bottomNav = ViewFinder.findChildViewById(id, view);
            if (bottomNav != null) {
                id = R.id.ll_quick_match;
                LinearLayout bottomBar = ViewFinder.findChildViewById(id, view);
                if (bottomBar != null) {
                    id = R.id.qmv_match;
                    QuickMatchView quickMatchView = ViewFinder.findChildViewById(id, view);
                    if (quickMatchView != null) {
                        id = R.id.tv_quick_match;
                        TextView quickMatchButton = ViewFinder.findChildViewById(id, view);
                        if (quickMatchButton != null) {
                            // Reached only when all five lookups returned non-null. The root is
                            // cast to RelativeLayout, so if the layout's top element is any other
                            // class this throws ClassCastException.
                            return new MainBinding((RelativeLayout) view, viewPager, bottomNav, bottomBar, quickMatchView, quickMatchButton);
                        }
                    }
                }
            }
        }
        // Every null branch ends here. getResourceName turns the numeric id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
