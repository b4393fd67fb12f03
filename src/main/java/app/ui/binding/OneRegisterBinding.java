/*
 * Stores the one-step sign-up views handed in by its caller. It performs no lookups, so every
 * reference is exactly what the constructor received.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;

/**
 * Holds the one-step sign-up views: the two gender images, the gender wheel and the age wheel.
 */
public final class OneRegisterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView femaleImage;
    public final ImageView maleImage;
    public final WheelView genderWheel;
    public final WheelView wheelView;

    /**
     * The first parameter is named layout but is stored in rootView, which getRoot returns. The
     * two WheelView arguments are told apart only by position: genderWheel comes before wheelView.
     */
    public OneRegisterBinding(LinearLayout layout, ImageView femaleImage, ImageView maleImage, WheelView genderWheel, WheelView wheelView) {
        this.rootView = layout;
        this.femaleImage = femaleImage;
        this.maleImage = maleImage;
        this.genderWheel = genderWheel;
        this.wheelView = wheelView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
