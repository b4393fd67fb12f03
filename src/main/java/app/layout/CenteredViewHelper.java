/*
 * Adds a view centered inside a RelativeLayout or FrameLayout parent, with its size chosen by the
 * GSY video show type.
 */
package app.layout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public final class CenteredViewHelper {

    public View view;

    public static void addCentered(ViewGroup parent, View view) {
        // Show type 0 fills the parent in both directions; any other type, for example 1, gives
        // WRAP_CONTENT for both width and height.
        boolean e = GSYVideoType.getShowType() != 0;
        int i = e ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;

        // Parents of any other type are left unchanged, and the view is not added.
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(i, i);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            parent.addView(view, lp);
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(i, i);
            lp.gravity = Gravity.CENTER;

            parent.addView(view, lp);
        }
    }
}
