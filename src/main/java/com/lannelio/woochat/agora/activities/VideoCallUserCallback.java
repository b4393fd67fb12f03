/*
 * Fills the video-call screen with the remote user's profile once UserCache delivers it, and
 * builds the gift panel for that user. The first UserBean becomes activity.remoteUser. Names,
 * images, level, per-minute price, follow button, verification, location, distance, height, age
 * and badge are then set from it. The price comes from the user's "videoChat" price item, or from
 * CustomCallManager for custom calls. Last, a GiftPanel bound to remoteUser is created, and the
 * gift button is shown if gifts are enabled. A null or empty list and a load failure only log
 * event 5007. In those cases activity.giftPanel, which the show/hide controls listeners
 * dereference, is not assigned here.
 */
package com.lannelio.woochat.agora.activities;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.chat.data.UserCache;
import app.chat.res.DrawableRes;
import com.lannelio.blisslive.R;
import app.click.ClickDispatcher;
import app.log.AppContext;
import app.tasks.TextFormatter;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woochat.custom.CustomCallManager;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.CallPrice;
import com.lannelio.woodata.entities.response.LevelData;
import com.lannelio.woodata.local.KeyValueData;
import image.ImageLoader;
import stats.CallManager;
import util.ScreenUtils2;

import java.util.List;

public final class VideoCallUserCallback implements UserCache.UserListCallback {
    public final RtcVideoCallActivity activity;

    public VideoCallUserCallback(RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUsersLoaded(List<UserBean> response) {
        if (response != null && response.size() > 0) {
            activity.binding.userInfoLayout.setVisibility(View.VISIBLE);
            // Shown unconditionally here, but the humanVerify check below sets the icon's final
            // state.
            activity.binding.verifiedIcon.setVisibility(View.VISIBLE);
            activity.remoteUser = response.get(0);
            activity.binding.nicknameText.setText(activity.remoteUser.nickname);
            activity.binding.topNicknameText.setText(activity.remoteUser.nickname);

            activity.binding.inviteText.setText(AppContext.getString(R.string.invite_you_chat_video));
            // The round avatar uses smallIcon and the cover uses the full icon.
            ImageLoader.loadSized(activity.binding.avatarImage, activity.remoteUser.smallIcon, activity.binding.avatarImage, -1, -1, DrawableRes.icon_placeholder, DrawableRes.icon_placeholder);
            ImageLoader.load(activity.binding.coverImage, activity.remoteUser.icon, activity.binding.coverImage);
            ImageLoader.loadRounded(activity.binding.flagImage, activity.remoteUser.nationalFlagUrl, activity.binding.flagImage, ScreenUtils2.dpToPx(5.0F));

            // Like the badge check below, the level text is set only when the profile carries
            // level data.
            if (activity.remoteUser.levelData != null) {
                // For example, level 7 shows "Lv7". Unlike the badge, the text also appears for
                // level 0.
                activity.binding.levelText.setText("Lv" + activity.remoteUser.levelData.level);
                activity.binding.levelText.setVisibility(View.VISIBLE);
            }
            if (!activity.isCustomCall) {
                RtcVideoCallActivity videoCallActivity = activity;
                // The loop stops at the first "videoChat" item. If there is none, the price text
                // keeps its previous content.
                for (CallPrice callPrice : videoCallActivity.remoteUser.priceItems) {
                    if ("videoChat".equals(callPrice.type)) {
                        // A cost of 60 is turned into the string "60" and inserted into the
                        // x_diamonds_min resource.
                        videoCallActivity.binding.priceText.setText(videoCallActivity.getResources()
                                .getString(R.string.x_diamonds_min, TextFormatter.appendToString(new StringBuilder(), callPrice.cost, "")));
                        break;
                    }
                }
            } else {
                // Custom calls take the price held by the CustomCallManager singleton instead of
                // the user's price list.
                activity.binding.priceText.setText(activity.getResources()
                        .getString(R.string.x_diamonds_min,
                                TextFormatter.appendToString(new StringBuilder(), CustomCallManager.Holder.INSTANCE.price, "")));
            }

            if (activity.isCustomCall) {
                // Custom calls also show both parties' avatars; the self avatar comes from the
                // logged-in user stored in KeyValueData.
                ImageLoader.loadSized(activity.binding.remoteAvatarImage, activity.remoteUser.smallIcon, activity.binding.remoteAvatarImage, -1, -1, DrawableRes.icon_placeholder, DrawableRes.icon_placeholder);
                ImageLoader.loadSized(activity.binding.selfAvatarImage, KeyValueData.getInstance().getLoginUser().smallIcon, activity.binding.selfAvatarImage, -1, -1, DrawableRes.icon_placeholder, DrawableRes.icon_placeholder);
            }
            activity.binding.followLayout.setVisibility(activity.remoteUser.followed ? View.GONE : View.VISIBLE);
            // The follow click is routed through ClickDispatcher with this callback and id 27. It
            // is attached only when the user is not yet followed, which is also the only case
            // where the layout is visible.
            if (!activity.remoteUser.followed) {
                activity.binding.followButton.setOnClickListener(new ClickDispatcher(this, 27));
            }
            if (activity.remoteUser.humanVerify) {
                activity.binding.verifiedIcon.setVisibility(View.VISIBLE);
            } else {
                activity.binding.verifiedIcon.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(activity.remoteUser.city)) {
                activity.binding.locationText.setVisibility(View.VISIBLE);
                activity.binding.locationText.setText(activity.remoteUser.city);
            } else if (!TextUtils.isEmpty(activity.remoteUser.country)) {
                activity.binding.locationText.setVisibility(View.VISIBLE);
                activity.binding.locationText.setText(activity.remoteUser.country);
            } else {
                activity.binding.locationText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(activity.remoteUser.distance)) {
                activity.binding.distanceText.setVisibility(View.VISIBLE);
                activity.binding.distanceText.setText(activity.remoteUser.distance+activity.getString(R.string.km));
            } else {
                activity.binding.distanceText.setVisibility(View.GONE);
            }

            if (activity.remoteUser.height > 0) {
                activity.binding.heightText.setVisibility(View.VISIBLE);
                TextFormatter.setText(new StringBuilder(), activity.remoteUser.height, " cm", activity.binding.heightText);
            } else {
                activity.binding.heightText.setVisibility(View.GONE);
            }

            Drawable drawableFemale = activity.getResources().getDrawable(DrawableRes.icon_video_woman);
            // Bounds must be set because setCompoundDrawablesRelative draws with them; without
            // them the icon would have no size.
            drawableFemale.setBounds(0, 0, drawableFemale.getMinimumWidth(), drawableFemale.getMinimumHeight());
            Drawable drawableMale = activity.getResources().getDrawable(DrawableRes.icon_video_man);
            drawableMale.setBounds(0, 0, drawableMale.getMinimumWidth(), drawableMale.getMinimumHeight());
            activity.binding.ageText.setText(String.valueOf(activity.remoteUser.age));
            // Gender "2" selects the female icon. Any other value, including null, gets the male
            // icon.
            activity.binding.ageText.setCompoundDrawablesRelative("2".equals(activity.remoteUser.gender) ? drawableFemale : drawableMale, null, null, null);
            LevelData levelData = activity.remoteUser.levelData;
            // The badge needs level data with a level above zero; otherwise it is hidden.
            if (levelData != null && levelData.level > 0) {
                activity.binding.levelImage.setVisibility(View.VISIBLE);
                ImageLoader.loadInto(activity, activity.remoteUser.levelData.smallIcon, activity.binding.levelImage, DrawableRes.level_small_icon_place_holder, DrawableRes.level_small_icon_place_holder);
            } else {
                activity.binding.levelImage.setVisibility(View.GONE);
            }

            // The assignment expression sets the message adapter's user to remoteUser and passes
            // that same user as the panel's first argument. The container, the activity's send
            // callback and the activity are passed as well.
            activity.giftPanel = new GiftPanel(
                    activity.messageAdapter.user = activity.remoteUser,
                    activity.binding.giftPanelContainer,
                    activity.sendCallback,
                    activity,
                    2
            );

            // The gift button is only ever made visible here, when gifts are enabled; this method
            // never hides it.
            if (activity.remoteUser != null && activity.giftEnabled) {
                activity.binding.giftButton.setVisibility(View.VISIBLE);
            }

        }else {
            CallManager.logEvent(5007,"CallVideoActivity","NERTCGetUserBeans","response==null||response.size==0");
        }
    }

    @Override
    public void onLoadFailed() {
        // A failed load leaves the profile views and the gift panel as they were.
        CallManager.logEvent(5007,"CallVideoActivity","NERTCGetUserBeans","getUserBeanFailed");
    }
}
