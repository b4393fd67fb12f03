/*
 * Holds the views of the batch greeting popup, stored as given to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.pop_batch_say_hi, the batch greeting popup of SayHiDialog: the greeting text,
 * its word count and the send and close buttons.
 */
public final class P2PMessageBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * The first four view fields are typed as plain View although the constructor takes an
     * EditText, ImageViews and a LinearLayout, so text or image calls on them need a cast back to
     * those types.
     */
    public final View contentEdit;
    public final View closeView;
    public final View heartView;
    public final View commitLayout;
    public final RelativeLayout contentLayout;
    public final TextView commitView;
    public final TextView titleView;
    public final TextView wordCountView;

    public P2PMessageBinding(LinearLayout root, EditText contentEdit, ImageView closeView, ImageView heartView, LinearLayout commitLayout, RelativeLayout contentLayout, TextView commitView, TextView titleView, TextView wordCountView) {
        this.root = root;
        this.contentEdit = contentEdit;
        this.closeView = closeView;
        this.heartView = heartView;
        this.commitLayout = commitLayout;
        this.contentLayout = contentLayout;
        this.commitView = commitView;
        this.titleView = titleView;
        this.wordCountView = wordCountView;
    }

    /**
     * Returns the root LinearLayout passed to the constructor.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
