/*
 * Inflates the video play layout and keeps its FrameLayout root, the ViewPager2 of videos and the
 * index TextView for the activity to fill.
 */
package binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lannelio.blisslive.R;

/**
 * Views of R.layout.activity_video_play.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewPager2 viewPager;
    public final TextView indexText;

    public ActivityVideoPlayBinding(FrameLayout root, ViewPager2 viewPager, TextView indexText) {
        this.root = root;
        this.viewPager = viewPager;
        this.indexText = indexText;
    }

    public static ActivityVideoPlayBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached and the caller
        // must attach it. The cast needs the layout's top element to be a FrameLayout, or it
        // throws ClassCastException.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_video_play, null, false);
        // Neither lookup is checked, so an id missing from the layout leaves its field null.
        return new ActivityVideoPlayBinding(root, root.findViewById(R.id.vp_video_play), root.findViewById(R.id.tv_video_index));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
