package com.lannelio.woochat.agora.activities;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.chat.data.UserCache;
import app.chat.res.DrawableRes;
import com.lannelio.blisslive.R;
import app.log.AppContext;
import app.tasks.TextFormatter;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LevelData;
import image.ImageLoader;
import stats.CallManager;
import util.ScreenUtils2;

import java.util.List;

/**
 * Fills the incoming audio call screen with the caller's profile once the user cache returns it,
 * and logs event 5007 when the list is empty or loading fails.
 */
public final class AudioCallUserCallback implements UserCache.UserListCallback {
    public final RtcAudioCallActivity activity;

    public AudioCallUserCallback(RtcAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUsersLoaded(List<UserBean> response) {
        // The load finishes asynchronously, so the activity may already be gone; touching its
        // views after destruction is skipped.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (response != null && response.size() > 0) {
            activity.binding.infoLayout.setVisibility(View.VISIBLE);
            activity.binding.verifiedIcon.setVisibility(View.VISIBLE);
            // Only the first entry is used; any further users in the list are ignored.
            activity.remoteUser = response.get(0);
            activity.binding.nicknameText.setText(activity.remoteUser.nickname);

            activity.binding.inviteText.setText(AppContext.getString(R.string.invite_you_chat_voice));
            ImageLoader.loadSized(activity.binding.avatarImage, activity.remoteUser.middleIcon, activity.binding.avatarImage, -1, -1, DrawableRes.icon_placeholder, DrawableRes.icon_placeholder);
            ImageLoader.loadRounded(activity.binding.flagImage, activity.remoteUser.nationalFlagUrl, activity.binding.flagImage, ScreenUtils2.dpToPx(5.0F));

            ImageLoader.loadWithMode(activity.binding.backgroundImage, activity.remoteUser.smallIcon, activity.binding.backgroundImage, 1, -1, -1);
            // This overrides the VISIBLE set above, so the icon ends up hidden for unverified
            // users.
            if (activity.remoteUser.humanVerify) {
                activity.binding.verifiedIcon.setVisibility(View.VISIBLE);
            } else {
                activity.binding.verifiedIcon.setVisibility(View.GONE);
            }
            // City wins over country; the label is hidden only when both are empty.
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
                // The distance string gets the localized km suffix appended with no separator,
                // e.g. "12" becomes "12km" if the suffix has no leading space.
                activity.binding.distanceText.setText(activity.remoteUser.distance+activity.getString(R.string.km));
            } else {
                activity.binding.distanceText.setVisibility(View.GONE);
            }

            if (activity.remoteUser.height > 0) {
                activity.binding.heightText.setVisibility(View.VISIBLE);
                // Height appears only when positive, e.g. 170 gives "170 cm".
                TextFormatter.setText(new StringBuilder(), activity.remoteUser.height, " cm", activity.binding.heightText);
            } else {
                activity.binding.heightText.setVisibility(View.GONE);
            }

            Drawable drawableFemale = activity.getResources().getDrawable(DrawableRes.icon_video_woman);
            // Compound drawables draw nothing without bounds, so each icon is sized to its
            // intrinsic minimum.
            drawableFemale.setBounds(0, 0, drawableFemale.getMinimumWidth(), drawableFemale.getMinimumHeight());
            Drawable drawableMale = activity.getResources().getDrawable(DrawableRes.icon_video_man);
            drawableMale.setBounds(0, 0, drawableMale.getMinimumWidth(), drawableMale.getMinimumHeight());
            activity.binding.ageText.setText(String.valueOf(activity.remoteUser.age));
            // Gender "2" selects the female icon; any other value, including null, shows the male
            // icon.
            activity.binding.ageText.setCompoundDrawablesRelative("2".equals(activity.remoteUser.gender) ? drawableFemale : drawableMale, null, null, null);

            LevelData levelData = activity.remoteUser.levelData;
            // A missing level or level 0 hides the badge.
            if (levelData != null && levelData.level > 0) {
                activity.binding.levelImage.setVisibility(View.VISIBLE);
                ImageLoader.loadInto(activity, activity.remoteUser.levelData.smallIcon, activity.binding.levelImage, DrawableRes.level_small_icon_place_holder, DrawableRes.level_small_icon_place_holder);
            } else {
                activity.binding.levelImage.setVisibility(View.GONE);
            }
        }else {
            CallManager.logEvent(5007,"CallAudioActivity","NERTCGetUserBeans","response==null||response.size==0");
        }
    }

    @Override
    public void onLoadFailed() {
        CallManager.logEvent(5007,"CallAudioActivity","NERTCGetUserBeans","getUserBeanFailed");
    }
}
