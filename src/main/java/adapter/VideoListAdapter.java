/*
 * Binds VideoBean items into the item_video_page layout of a RecyclerView. A full bind points the
 * item's player at the video and cover, stores the player's key under the item's adapter position,
 * and fills in profile text and badges. It then wires the more, report and action buttons. A
 * partial refresh with the "sayHi" payload only swaps the waving-hand and chat icons. The gender
 * drawables come from onItemViewHolderCreated and need their bounds set there before any full bind
 * shows them. Visibility values are Android's constants: 0 visible, 4 invisible, 8 gone.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.LevelData;

import java.util.HashMap;
import java.util.List;

import app.ui.binding.VideoRoomBinding;
import image.ImageLoader;

public final class VideoListAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public VideoListCallback callback;
    /**
     * Null until the first view holder is created; it is replaced on each later holder creation.
     */
    public Drawable manIcon;
    /**
     * Maps an adapter position to the key of the player last bound there. Each full bind
     * overwrites the entry for its position.
     */
    public final HashMap<Integer, String> playKeys = new HashMap<>();
    public Drawable womanIcon;

    public interface VideoListCallback {
    }

    public VideoListAdapter() {
        // Passing null as the data starts the adapter with an empty list.
        super(R.layout.item_video_page, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, VideoBean videoBean, List<?> list) {
        super.convert(baseViewHolder, videoBean, list);
        // An empty payload list means a full rebind, so the work is handed to the two-argument
        // convert.
        if (list.isEmpty()) {
            convert(baseViewHolder, videoBean);
            return;
        }
        VideoRoomBinding bind = VideoRoomBinding.bind(baseViewHolder.itemView);
        // Only the first payload is read, and it is cast to String. For example, "sayHi" with hi
        // true hides the hand (8) and shows the chat icon (0).
        String payload = (String) list.get(0);
        if (payload.equals("sayHi")) {
            bind.handImage.setVisibility(videoBean.user.hi ? 8 : 0);
            bind.chatImage.setVisibility(videoBean.user.hi ? 0 : 8);
        }
    }

    // Prepares the gender drawables shown next to the age
    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int viewType) {
        // Bounds must be set by hand because setCompoundDrawablesRelative draws a drawable at its
        // own bounds. Without them the icon would have zero size.
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_video_woman);
        this.womanIcon = drawable;
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), this.womanIcon.getMinimumHeight());
        Drawable manDrawable = getContext().getResources().getDrawable(R.mipmap.icon_video_man);
        this.manIcon = manDrawable;
        manDrawable.setBounds(0, 0, manDrawable.getMinimumWidth(), this.manIcon.getMinimumHeight());
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(final BaseViewHolder baseViewHolder, final VideoBean videoBean) {
        final VideoRoomBinding bind = VideoRoomBinding.bind(baseViewHolder.itemView);
        bind.videoPlayer.setVideoUrl(videoBean.videoUrl, videoBean.coverUrl);
        // The key is read after setVideoUrl, so the stored key is for the URL just set. A recycled
        // holder writes under its new position and leaves the old entry in place.
        this.playKeys.put(Integer.valueOf(baseViewHolder.getAdapterPosition()), bind.videoPlayer.getCurrentKey());
        ImageLoader.loadUrl(bind.headImage, videoBean.user.smallIcon, bind.headImage, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        bind.handImage.setVisibility(videoBean.user.hi ? 8 : 0);
        bind.chatImage.setVisibility(videoBean.user.hi ? 0 : 8);
        bind.nicknameText.setText(videoBean.user.nickname);
        bind.genderText.setText(String.valueOf(videoBean.user.age));
        // Only gender "2" gets the woman icon and background. Any other value, null included, gets
        // the man styling, and the constant-first equals avoids a NullPointerException.
        bind.genderText.setCompoundDrawablesRelative("2".equals(videoBean.user.gender) ? this.womanIcon : this.manIcon, null, null, null);
        bind.genderText.setBackgroundResource("2".equals(videoBean.user.gender) ? R.drawable.bg_video_woman : R.drawable.bg_video_man);
        bind.infoText.setText(videoBean.user.sign);
        // Hidden badges use GONE, so they take no layout space.
        if (videoBean.user.phoneVerify) {
            bind.phoneVerifyImage.setVisibility(0);
        } else {
            bind.phoneVerifyImage.setVisibility(8);
        }
        if (videoBean.user.humanVerify) {
            bind.humanVerifyLayout.setVisibility(0);
        } else {
            bind.humanVerifyLayout.setVisibility(8);
        }
        // City wins over country. With an empty city and a country set, the country is shown, and
        // with both empty the label is removed.
        if (!TextUtils.isEmpty(videoBean.user.city)) {
            bind.countryText.setVisibility(0);
            bind.countryText.setText(videoBean.user.city);
        } else if (!TextUtils.isEmpty(videoBean.user.country)) {
            bind.countryText.setVisibility(0);
            bind.countryText.setText(videoBean.user.country);
        } else {
            bind.countryText.setVisibility(8);
        }
        // The distance text is joined to the localized km string with no separator added, so a
        // distance of "3.2" shows as "3.2" followed directly by the unit.
        if (!TextUtils.isEmpty(videoBean.user.distance)) {
            bind.distanceText.setVisibility(0);
            TextView textView = bind.distanceText;
            StringBuilder sb = new StringBuilder();
            sb.append(videoBean.user.distance);
            sb.append(getContext().getString(R.string.km));
            textView.setText(sb.toString());
        } else {
            bind.distanceText.setVisibility(8);
        }
        // Heights of zero or less hide the label. A height of 170 shows as "170 cm".
        if (videoBean.user.height > 0) {
            bind.heightText.setVisibility(0);
            TextView heightView = bind.heightText;
            StringBuilder heightBuilder = new StringBuilder();
            heightBuilder.append(videoBean.user.height);
            heightBuilder.append(" cm");
            heightView.setText(heightBuilder.toString());
        } else {
            bind.heightText.setVisibility(8);
        }
        LevelData levelData = videoBean.user.levelData;
        // The level badge needs both a levelData object and a level above 0. Glide loads its small
        // icon with -1 sizes and a level placeholder.
        if (levelData != null && levelData.level > 0) {
            bind.levelImage.setVisibility(0);
            Context context = getContext();
            String levelIcon = videoBean.user.levelData.smallIcon;
            ImageView imageView = bind.levelImage;
            ImageLoader.loadRequest(com.bumptech.glide.Glide.with(context).load(levelIcon), imageView, -1, -1, R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
        } else {
            bind.levelImage.setVisibility(8);
        }
        // User type "3" hides the video-call button, and every other type shows it.
        if ("3".equals(videoBean.user.type)) {
            bind.videoCallImage.setVisibility(8);
        } else {
            bind.videoCallImage.setVisibility(0);
        }
        if (videoBean.user.hi) {
            bind.handImage.setVisibility(8);
            bind.chatImage.setVisibility(0);
        } else {
            bind.handImage.setVisibility(0);
            bind.chatImage.setVisibility(8);
        }
        // Offline users get INVISIBLE (4) rather than GONE, so the row keeps its space. Online
        // users show either a busy or an online label, each with its own background.
        if (videoBean.user.online) {
            bind.onlineText.setVisibility(0);
            if (videoBean.user.busy) {
                bind.onlineText.setText(getContext().getResources().getString(R.string.busy));
                bind.onlineText.setBackgroundResource(R.drawable.bg_msg_box_busy);
            } else {
                bind.onlineText.setText(getContext().getResources().getString(R.string.online));
                bind.onlineText.setBackgroundResource(R.drawable.bg_msg_box_online);
            }
        } else {
            bind.onlineText.setVisibility(4);
        }
        // The listeners are rebuilt on every full bind so they capture this item's bean, holder
        // and binding. The trailing int tells apart the two uses of each listener class.
        bind.moreImage.setOnClickListener(new VisibilityClickListener(bind, 0));
        ((ImageView) bind.reportLayout.headView).setOnClickListener(new VideoActionListener(this, videoBean, baseViewHolder, bind, 0));
        bind.reportLayout.getRoot().setOnClickListener(new VisibilityClickListener(bind, 1));
        ((ImageView) bind.reportLayout.sayView).setOnClickListener(new VideoActionListener(this, videoBean, baseViewHolder, bind, 1));
        ((ImageView) bind.reportLayout.extraView).setOnClickListener(new VideoReportListener(this, videoBean, baseViewHolder, bind));
    }
}
