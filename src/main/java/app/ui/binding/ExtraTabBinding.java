package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the main screen's extra tab: the view a MainPopup drops below.
 */
public final class ExtraTabBinding implements ViewBinding {
    public final View rootView;
    /**
     * A MainPopup is dropped below this view, not below the root.
     */
    public final View anchorView;

    public ExtraTabBinding(View rootView, View anchorView) {
        this.rootView = rootView;
        this.anchorView = anchorView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
