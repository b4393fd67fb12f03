package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.layout_quick_match, the carousel of QuickMatchView: two head frames that take
 * turns in front, the list scrolling beneath them and a layer that swallows touches.
 */
public final class TextLayoutBinding implements ViewBinding {
    /**
     * Typed View although the constructor requires a RelativeLayout; getRoot returns it as View.
     */
    public final View rootView;
    public final View headFrame1;
    public final View headFrame2;
    public final ImageView headImage1;
    public final ImageView headImage2;
    /**
     * Typed View, so callers must cast to use any list API on it.
     */
    public final View recyclerView;
    public final View touchLayer;

    /**
     * Arguments come grouped as frames, images, then texts. The many same-typed arguments compile
     * in any order, so callers must match this order exactly.
     */
    public TextLayoutBinding(RelativeLayout rootView, View headFrame, View headFrame1, View headFrame2, View touchLayer, ImageView headImage, ImageView headImage1, ImageView headImage2, View recyclerView, TextView posText, TextView posText1, TextView posText2) {
        this.rootView = rootView;
        this.headFrame1 = headFrame1;
        this.headFrame2 = headFrame2;
        this.touchLayer = touchLayer;
        this.headImage1 = headImage1;
        this.headImage2 = headImage2;
        this.recyclerView = recyclerView;
    }

    public View getRoot() {
        return rootView;
    }
}
