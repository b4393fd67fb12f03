/*
 * Validates a title bar layout. bind looks up the back image, right image, title text and right
 * text in that order and throws NullPointerException naming the first ID it cannot find. On
 * success it wraps the view, which must be a RelativeLayout, in a binding that exposes only
 * rootView through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import util.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding implements ViewBinding {
    public final View rootView;

    public TitleBarBinding(ImageView backImage, RelativeLayout rootView, TextView titleText, TextView rightText) {
        this.rootView = rootView;
    }

    public static TitleBarBinding bind(View view) {
        // id always holds the ID most recently looked up, so the exception reports the one that
        // failed; for example, a missing tv_right leaves id at R.id.tv_right.
        int id = R.id.iv_back;
        ImageView imageView = (ImageView) ViewFinder.findView(id, view);
        if (imageView != null) {
            id = R.id.iv_right;
            if (((ImageView) ViewFinder.findView(id, view)) != null) {
                // The RelativeLayout cast happens only after both images are found, so a wrong
                // root type with a missing image reports the missing ID instead.
                RelativeLayout rootView = (RelativeLayout) view;
                id = R.id.tv_head_title;
                TextView titleText = (TextView) ViewFinder.findView(id, view);
                if (titleText != null) {
                    id = R.id.tv_right;
                    TextView rightText = (TextView) ViewFinder.findView(id, view);
                    if (rightText != null) {
                        return new TitleBarBinding(imageView, rootView, titleText, rightText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public View getRoot() {
        return rootView;
    }
}
