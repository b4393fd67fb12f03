/*
 * Binds a LinearLayout that must contain a tv_title TextView, keeping the root, the text and a
 * viewType tag. bind does the lookup and always tags the result 4, while the constructor accepts
 * any tag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import util.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    public final TextView titleText;
    public final LinearLayout rootLayout;
    public final int viewType;

    /**
     * Throws NullPointerException naming tv_title when the lookup fails. view itself must be a
     * LinearLayout, because it is cast and kept as the root.
     */
    public static SingleTextBinding bind(View view) {
        int i = R.id.tv_title;
        TextView textView = (TextView) ViewFinder.findView(i, view);
        if (textView != null) {
            return new SingleTextBinding((LinearLayout) view, textView, 4);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same root as getRoot, whatever viewType holds.
     */
    public final LinearLayout getRootLayout() {
        switch (this.viewType) {
            case 3:
                return (LinearLayout) rootLayout;
            default:
                return (LinearLayout) rootLayout;
        }
    }

    public SingleTextBinding(LinearLayout rootLayout, TextView titleText, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
