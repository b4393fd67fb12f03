/*
 * Holds the views of the super exposure offer popup. Nothing here inflates or looks up views,
 * because the caller passes them in already resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.pop_batch_super_exposure, SayHiDialog's offer for a user who is not VIP.
 */
public final class SuperExposureBinding implements ViewBinding {
    public final LinearLayout root;
    public final View closeView;
    public final View commitLayout;
    public final TextView commitView;
    public final TextView contentView;
    public final TextView titleView;

    /**
     * closeView and commitLayout are stored as View even though the constructor takes a TextView
     * and a LinearLayout. Code that uses those fields sees only View methods unless it casts them.
     */
    public SuperExposureBinding(LinearLayout root, TextView closeView, LinearLayout commitLayout, TextView commitView, TextView contentView, TextView titleView) {
        this.root = root;
        this.closeView = closeView;
        this.commitLayout = commitLayout;
        this.commitView = commitView;
        this.contentView = contentView;
        this.titleView = titleView;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
