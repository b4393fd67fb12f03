/*
 * Inflates the rating screen and resolves its views in the constructor with plain findViewById
 * calls. None of the results is checked, so a missing id leaves its field, or its array slot,
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;

/**
 * Views of R.layout.activity_rate; stars holds the five star images in order.
 */
public final class RateBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final ImageView[] stars;
    public final RecyclerView tagList;
    public final TextView submitButton;
    public final View loadingView;

    public RateBinding(FrameLayout rootView) {
        this.rootView = rootView;
        avatarImage = rootView.findViewById(R.id.iv_rate_avatar);
        nameText = rootView.findViewById(R.id.tv_rate_name);
        // The five stars are stored in the array in order 1 to 5, so stars[0] is iv_star_1 and
        // stars[4] is iv_star_5. A loop over indices 0 to n-1 therefore covers the first n stars;
        // for n = 3 that is stars[0], stars[1] and stars[2].
        stars = new ImageView[]{rootView.findViewById(R.id.iv_star_1), rootView.findViewById(R.id.iv_star_2), rootView.findViewById(R.id.iv_star_3), rootView.findViewById(R.id.iv_star_4), rootView.findViewById(R.id.iv_star_5)};
        tagList = rootView.findViewById(R.id.rv_rate_tags);
        submitButton = rootView.findViewById(R.id.tv_rate_submit);
        // loadingView is held as a plain View, so only View-level calls such as setVisibility are
        // available on it without a cast.
        loadingView = rootView.findViewById(R.id.fl_rate_loading);
    }

    public static RateBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent. The cast requires a FrameLayout at the top of the layout.
        return new RateBinding((FrameLayout) inflater.inflate(R.layout.activity_rate, null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
