/*
 * Inflates the phone bind layout and keeps its LinearLayout root together with the area-code
 * PhoneBindSpinner found inside it.
 */
package binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.views.PhoneBindSpinner;

/**
 * Views of R.layout.activity_phone_bind.
 */
public final class PhoneBindBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PhoneBindSpinner areaCodeSpinner;

    public PhoneBindBinding(LinearLayout rootView, PhoneBindSpinner areaCodeSpinner) {
        this.rootView = rootView;
        this.areaCodeSpinner = areaCodeSpinner;
    }

    public static PhoneBindBinding inflate(LayoutInflater inflater) {
        // The root is inflated detached, with no parent, so the caller must attach it. The cast
        // throws ClassCastException if the layout's top element is not a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_phone_bind, null, false);
        // The spinner lookup is unchecked: if area_code_spinner is missing from the layout,
        // areaCodeSpinner is null.
        return new PhoneBindBinding(root, root.findViewById(R.id.area_code_spinner));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
