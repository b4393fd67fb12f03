package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleRowBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout rootLayout;

    /**
     * The first layout is the root; rootLayout comes from the second argument.
     */
    public SimpleRowBinding(RelativeLayout layout, RelativeLayout rootLayout) {
        this.rootView = layout;
        this.rootLayout = rootLayout;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
