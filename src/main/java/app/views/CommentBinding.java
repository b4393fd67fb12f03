package app.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of CommentDialog's layout: the close icon, the row of stars and the submit text.
 */
public final class CommentBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Stored as plain View, so any view type can serve as the close control.
     */
    public final View ivCancel;
    public final RecyclerView recyclerView;
    public final TextView tvSure;

    /**
     * Views are stored as given; nothing here checks them for null.
     */
    public CommentBinding(LinearLayout root, View ivCancel, RecyclerView recyclerView, TextView tvSure) {
        this.root = root;
        this.ivCancel = ivCancel;
        this.recyclerView = recyclerView;
        this.tvSure = tvSure;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
