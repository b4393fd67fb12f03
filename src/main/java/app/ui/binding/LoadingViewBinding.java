package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The included loading view (R.layout.layout_loading_view); its root is the layout that is shown
 * and hidden.
 */
public final class LoadingViewBinding implements ViewBinding {
    public final LinearLayout innerLayout;

    public LoadingViewBinding(LinearLayout innerLayout) {
        this.innerLayout = innerLayout;
    }

    public static LoadingViewBinding bind(View view) {
        // The view must be the include's root LinearLayout. Any other type throws
        // ClassCastException.
        return new LoadingViewBinding((LinearLayout) view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // This root is the layout that is shown and hidden.
        return innerLayout;
    }
}
