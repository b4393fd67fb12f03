package empty;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the included network-error layout: its root is the retry layout itself. */
public final class EmptyStateBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout networkLayout;

    /**
     * The two views are passed separately; getRoot uses root only.
     */
    public EmptyStateBinding(LinearLayout root, LinearLayout networkLayout) {
        this.root = root;
        this.networkLayout = networkLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
