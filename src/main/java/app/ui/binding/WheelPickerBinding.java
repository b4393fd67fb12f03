/*
 * Keeps the three wheel views and two arrow images of a date picker under a LinearLayout root.
 * Everything is stored as passed, and getRoot returns the root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a date picker with year, month and day wheels and two arrow images.
 */
public final class WheelPickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView leftArrow;
    public final WheelView monthWheel;
    public final ImageView rightArrow;
    public final WheelView dayWheel;
    public final WheelView yearWheel;

    /**
     * The arrows come before the wheels, and the wheels run year, month, day. The three WheelViews
     * share a type, so a misordered call compiles and binds the wrong wheel.
     */
    public WheelPickerBinding(LinearLayout layout, ImageView leftArrow, ImageView rightArrow, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        this.rootView = layout;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
