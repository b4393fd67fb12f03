package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A LinearLayout with two text views, a primary (the action) and a secondary one (the text); kind
 * tells which layout it was bound from.
 */
public final class LoadingStateBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final View primaryView;
    public final View secondaryView;
    public final int kind;

    /**
     * kind is stored as given; nothing here checks it against the views.
     */
    public LoadingStateBinding(LinearLayout rootLayout, View primaryView, View secondaryView, int kind) {
        this.rootLayout = rootLayout;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is the LinearLayout itself, so hiding it hides both text views.
        return rootLayout;
    }
}
