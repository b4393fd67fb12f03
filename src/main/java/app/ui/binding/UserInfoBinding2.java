/*
 * Inflates another user's profile screen and resolves every view in one constructor pass using
 * unchecked findViewById calls, so an absent id leaves its field null. Two included sections are
 * wrapped through their own bind methods. The gift panel is inflated into its frame during
 * construction, so the binding already holds a ready panel binding once the constructor returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;

import app.chat.databinding.GiftLayoutBinding;

/**
 * Views of R.layout.activity_it_info, another user's profile. The gift panel is inflated into
 * giftPanelLayout.
 */
public final class UserInfoBinding2 implements ViewBinding {
    public final FrameLayout root;
    /**
     * contentLayout, placeholderLayout, giftButton and overlayView are typed as View. Only View
     * methods such as setVisibility are available on them without a cast.
     */
    public final View contentLayout;
    public final View placeholderLayout;
    /**
     * These fields hold wrapper bindings rather than views, so the included layouts are reached
     * through loadingLayout.getRoot() and errorLayout.getRoot().
     */
    public final LoadingViewBinding loadingLayout;
    public final NetworkViewBinding errorLayout;
    public final ImageView avatarImage;
    public final TextView statusText;
    public final TextView nicknameText;
    public final ImageView levelImage;
    public final TextView ageText;
    public final ImageView humanVerifyIcon;
    public final ImageView phoneVerifyIcon;
    public final TextView userIdText;
    public final TextView locationText;
    public final TextView distanceText;
    public final TextView followButton;
    public final TextView blockButton;
    public final TextView voiceChatPrice;
    public final TextView videoChatPrice;
    public final LinearLayout infoLayout;
    public final TextView heightText;
    public final TextView weightText;
    public final TextView jobText;
    public final TextView birthdayText;
    public final TextView loveConceptText;
    public final TextView purposeText;
    public final TextView lastLoginText;
    public final TextView scoreText;
    /**
     * The score, photo, video and list RecyclerViews are only located here. No adapter or layout
     * manager is set on any of them in this class.
     */
    public final RecyclerView scoreList;
    public final TextView giftsText;
    public final TextView photosTitle;
    public final RecyclerView photosList;
    public final TextView videosTitle;
    public final RecyclerView videosList;
    public final TextView sayHiButton;
    public final TextView sayHiSuccess;
    public final TextView chatButton;
    public final View giftButton;
    public final ImageView giftLight;
    public final ImageView giftView;
    public final ImageView giftShowView;
    public final View overlayView;
    public final FrameLayout giftPanelLayout;
    /**
     * Unlike the other fields, this one is created rather than found. It holds the binding of the
     * panel that the constructor inflates into giftPanelLayout.
     */
    public final GiftLayoutBinding giftPanelContainer;
    public final LinearLayout listContainer;
    public final RecyclerView listView;
    public final ImageView listCloseButton;

    /**
     * Assignments follow the order of the field declarations. One ordering matters:
     * giftPanelLayout must be assigned before the gift panel is inflated, because that frame is
     * the parent passed to GiftLayoutBinding.inflate.
     */
    public UserInfoBinding2(FrameLayout root) {
        this.root = root;
        contentLayout = root.findViewById(R.id.ll_it_content);
        placeholderLayout = root.findViewById(R.id.v_it_placeholder);
        // The included loading and error roots are passed to LoadingViewBinding.bind and
        // NetworkViewBinding.bind, which only cast. If ll_it_loading or ll_it_error is missing,
        // the null passes through the cast without an exception here, and the wrapper ends up
        // holding a null root.
        loadingLayout = LoadingViewBinding.bind(root.findViewById(R.id.ll_it_loading));
        errorLayout = NetworkViewBinding.bind(root.findViewById(R.id.ll_it_error));
        avatarImage = root.findViewById(R.id.iv_it_avatar);
        statusText = root.findViewById(R.id.tv_it_status);
        nicknameText = root.findViewById(R.id.tv_it_nickname);
        levelImage = root.findViewById(R.id.iv_it_level);
        ageText = root.findViewById(R.id.tv_it_age);
        humanVerifyIcon = root.findViewById(R.id.iv_it_human_verify);
        phoneVerifyIcon = root.findViewById(R.id.iv_it_phone_verify);
        userIdText = root.findViewById(R.id.tv_it_user_id);
        locationText = root.findViewById(R.id.tv_it_location);
        distanceText = root.findViewById(R.id.tv_it_distance);
        followButton = root.findViewById(R.id.tv_it_follow);
        blockButton = root.findViewById(R.id.tv_it_block);
        voiceChatPrice = root.findViewById(R.id.tv_it_voice_price);
        videoChatPrice = root.findViewById(R.id.tv_it_video_price);
        infoLayout = root.findViewById(R.id.ll_it_info);
        heightText = root.findViewById(R.id.tv_it_height);
        weightText = root.findViewById(R.id.tv_it_weight);
        jobText = root.findViewById(R.id.tv_it_job);
        birthdayText = root.findViewById(R.id.tv_it_birthday);
        loveConceptText = root.findViewById(R.id.tv_it_love_concept);
        purposeText = root.findViewById(R.id.tv_it_purpose);
        lastLoginText = root.findViewById(R.id.tv_it_last_login);
        scoreText = root.findViewById(R.id.tv_it_score);
        scoreList = root.findViewById(R.id.rv_it_score);
        giftsText = root.findViewById(R.id.tv_it_gifts);
        photosTitle = root.findViewById(R.id.tv_it_photos_title);
        photosList = root.findViewById(R.id.rv_it_photos);
        videosTitle = root.findViewById(R.id.tv_it_videos_title);
        videosList = root.findViewById(R.id.rv_it_videos);
        sayHiButton = root.findViewById(R.id.tv_it_say_hi);
        sayHiSuccess = root.findViewById(R.id.tv_it_say_hi_success);
        chatButton = root.findViewById(R.id.tv_it_chat);
        giftButton = root.findViewById(R.id.fl_it_gift);
        giftLight = root.findViewById(R.id.iv_it_gift_light);
        giftView = root.findViewById(R.id.iv_it_gift);
        giftShowView = root.findViewById(R.id.iv_it_gift_show);
        overlayView = root.findViewById(R.id.v_it_overlay);
        giftPanelLayout = root.findViewById(R.id.fl_it_gift_panel);
        // Passes giftPanelLayout as the parent with attach set to true, so the panel's views are
        // placed under that frame while this constructor runs. The inflater is built from the root
        // view's context, so no separate inflater needs to be supplied.
        giftPanelContainer = GiftLayoutBinding.inflate(LayoutInflater.from(root.getContext()), giftPanelLayout, true);
        listContainer = root.findViewById(R.id.ll_it_list);
        listView = root.findViewById(R.id.rv_it_list);
        listCloseButton = root.findViewById(R.id.iv_it_list_close);
    }

    /**
     * Inflates detached from any parent and casts the top element to FrameLayout before the
     * constructor looks up the children.
     */
    public static UserInfoBinding2 inflate(LayoutInflater inflater) {
        return new UserInfoBinding2((FrameLayout) inflater.inflate(R.layout.activity_it_info, null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
