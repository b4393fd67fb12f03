/*
 * Binds a LinearLayout that contains a tv_title TextView, storing the root, an inner layout and
 * the text. bind passes the root as both rootLayout and innerLayout, so those two fields then
 * point to one view. The two constructors differ only in argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import util.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class SingleTitleBinding implements ViewBinding {
    public final LinearLayout innerLayout;
    public final LinearLayout rootLayout;
    public final TextView titleText;

    /**
     * The cast runs before the lookup, so a view that is not a LinearLayout throws
     * ClassCastException even when tv_title exists.
     */
    public static SingleTitleBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.tv_title;
        TextView textView = (TextView) ViewFinder.findView(i, view);
        if (textView != null) {
            return new SingleTitleBinding(linearLayout, linearLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    public SingleTitleBinding(LinearLayout rootLayout, LinearLayout innerLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.innerLayout = innerLayout;
        this.titleText = titleText;
    }

    /**
     * Same fields as the other constructor, with the text in the middle position; the two
     * LinearLayout parameters are not adjacent here.
     */
    public SingleTitleBinding(LinearLayout rootLayout, TextView titleText, LinearLayout innerLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.innerLayout = innerLayout;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
