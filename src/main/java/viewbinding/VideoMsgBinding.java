package viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A RelativeLayout holding three text views, in the order they are looked up.
 */
public final class VideoMsgBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final View firstTextView;
    public final View secondTextView;
    public final View thirdTextView;

    public VideoMsgBinding(RelativeLayout rootLayout, View firstTextView, View secondTextView, View thirdTextView) {
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
