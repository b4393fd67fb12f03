/*
 * Inflates the match-call layout and looks up each of its nine named child views in the
 * constructor, so building the binding either yields every reference or throws. Lookups run in
 * field order and stop at the first missing id. The resource name of that id goes into the
 * NullPointerException message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.views.MyGifView;
import com.lannelio.wooui.views.playloading.PlayLoadingView;

/**
 * Views of R.layout.activity_match_call: the jump game while matching, its waiting guide, and the
 * success animation with the matched user's avatar.
 */
public final class MatchCallBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView closeButton;
    public final LinearLayout loadingLayout;
    public final PlayLoadingView playLoadingView;
    public final TextView tipView;
    public final LinearLayout guideLayout;
    public final ImageView guideView;
    public final FrameLayout successLayout;
    public final MyGifView successAnimView;
    public final ImageView avatarView;

    /**
     * Only root is taken as given. Every other field passes through require, so a finished
     * instance has no null field.
     */
    public MatchCallBinding(FrameLayout root) {
        this.root = root;
        closeButton = require(root, R.id.iv_match_close);
        loadingLayout = require(root, R.id.ll_match_loading);
        playLoadingView = require(root, R.id.play_loading);
        tipView = require(root, R.id.tv_match_tip);
        guideLayout = require(root, R.id.ll_match_guide);
        guideView = require(root, R.id.iv_match_guide);
        successLayout = require(root, R.id.fl_match_success);
        successAnimView = require(root, R.id.iv_match_success);
        avatarView = require(root, R.id.iv_match_avatar);
    }

    /**
     * The generic return type lets each field take its view without a written cast. T is inferred
     * from the assignment, so if an id points to a view of another class, the ClassCastException
     * is raised at that assignment in the constructor rather than inside this method.
     */
    private static <T extends View> T require(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static MatchCallBinding inflate(LayoutInflater inflater) {
        // Inflates detached (null parent, not attached) and casts the top element to FrameLayout
        // before the constructor resolves the children.
        return new MatchCallBinding((FrameLayout) inflater.inflate(R.layout.activity_match_call, null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
