/*
 * Inflates the present screen and gathers its two tab labels and its pager into one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lannelio.blisslive.R;

/**
 * Views of R.layout.activity_my_present: the received and sent tabs over their pager.
 */
public final class PresentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView receivedTab;
    public final TextView sentTab;
    public final ViewPager viewPager;

    public PresentBinding(LinearLayout rootView, TextView receivedTab, TextView sentTab, ViewPager viewPager) {
        this.rootView = rootView;
        this.receivedTab = receivedTab;
        this.sentTab = sentTab;
        this.viewPager = viewPager;
    }

    public static PresentBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with a null parent and not attached. The cast requires the layout's
        // top element to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_my_present, null, false);
        // The three findViewById results are passed straight to the constructor without a null
        // check. A missing id leaves that field null instead of failing here, and the failure only
        // shows on first use.
        return new PresentBinding(root, root.findViewById(R.id.tv_present_received), root.findViewById(R.id.tv_present_sent), root.findViewById(R.id.vp_present));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
