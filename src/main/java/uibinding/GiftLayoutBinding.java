/*
 * A plain holder: the constructor stores each view it is given, and getRoot returns the
 * PlayLoadingView that ViewBinding callers treat as the root.
 */
package uibinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannelio.wooui.views.playloading.PlayLoadingView;

/**
 * Views of R.layout.layout_play_loading, the jump game PlayLoadingView inflates into itself.
 */
public final class GiftLayoutBinding implements ViewBinding {
    public final PlayLoadingView rootView;
    public final FrameLayout flTouch;
    public final ImageView ivClickJump;
    public final ImageView ivHead;
    public final ImageView ivHeadRound;
    public final LinearLayout llAddSuccess;
    public final RecyclerView recyclerView;

    /**
     * Takes views the caller has already found; nothing here inflates or checks them, so a null
     * argument stays null in its field.
     */
    public GiftLayoutBinding(PlayLoadingView rootView, FrameLayout flTouch, ImageView ivClickJump, ImageView ivHead,
            ImageView ivHeadRound, LinearLayout llAddSuccess, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.flTouch = flTouch;
        this.ivClickJump = ivClickJump;
        this.ivHead = ivHead;
        this.ivHeadRound = ivHeadRound;
        this.llAddSuccess = llAddSuccess;
        this.recyclerView = recyclerView;
    }

    /**
     * Narrows the ViewBinding return type to PlayLoadingView, so callers get the custom view
     * without a cast.
     */
    @NonNull
    @Override
    public PlayLoadingView getRoot() {
        return rootView;
    }
}
