/*
 * Wraps the network-error view so screens can hold it as a binding. bind only casts the given
 * view, and both getters return that same LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The included network error view (R.layout.layout_network_view); a click on its root retries.
 */
public final class NetworkViewBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public NetworkViewBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * bind does no child lookup and only casts. A view of another class throws ClassCastException,
     * while a null view passes through and yields a binding whose root is null.
     */
    public static NetworkViewBinding bind(View view) {
        return new NetworkViewBinding((LinearLayout) view);
    }

    /**
     * getRootLayout and getRoot return the same object.
     */
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
