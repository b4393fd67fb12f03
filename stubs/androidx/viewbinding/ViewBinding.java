// Stands in for androidx.viewbinding:viewbinding's ViewBinding (not on the class path here).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: gives the root view of the layout it was inflated from. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
