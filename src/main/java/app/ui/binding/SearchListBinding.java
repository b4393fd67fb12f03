/*
 * Holds a back image, a search input, a RecyclerView and a text under the LinearLayout root that
 * getRoot returns. The caller supplies every view.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backImage;
    public final TextView emptyText;
    public final RecyclerView listView;
    public final EditText searchInput;

    /**
     * The list comes before the text and the search input comes last, so this order differs from
     * both the fields and the layout names.
     */
    public SearchListBinding(LinearLayout layout, ImageView backImage, RecyclerView listView, TextView emptyText, EditText searchInput) {
        this.rootView = layout;
        this.backImage = backImage;
        this.listView = listView;
        this.emptyText = emptyText;
        this.searchInput = searchInput;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
