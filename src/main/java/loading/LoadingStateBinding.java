package loading;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the included loading layout: its root is the loading layout itself. */
public final class LoadingStateBinding implements ViewBinding {
    public final LinearLayout layout;

    public LoadingStateBinding(LinearLayout layout) {
        this.layout = layout;
    }

    /**
     * The view must be the LinearLayout root of the loading layout.
     */
    public static LoadingStateBinding bind(View view) {
        // Casting null would pass silently, so a null view is rejected here. A view that is not a
        // LinearLayout fails the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new LoadingStateBinding((LinearLayout) view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return layout;
    }
}
