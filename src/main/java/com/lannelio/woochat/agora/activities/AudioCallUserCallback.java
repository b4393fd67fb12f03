/*
 * Fills the incoming audio-call screen of RtcAudioCallActivity with the caller's profile once
 * UserCache delivers it. Only the first UserBean in the list is used. It is stored in
 * activity.peerUser, and each widget (name, avatars, flag, verification, location, distance,
 * height, age with gender icon, level badge) is then set from its fields. A null or empty list and
 * a load failure both just log event 5007 and leave the views untouched.
 */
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

public final class AudioCallUserCallback implements UserCache.UserListCallback {
    public final RtcAudioCallActivity activity;

    public AudioCallUserCallback(RtcAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUsersLoaded(List<UserBean> response) {
        // Returns early if the result arrives after the activity is gone, so views of a destroyed
        // screen are not touched.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (response != null && response.size() > 0) {
            activity.views.rlyTopUserInfo.setVisibility(View.VISIBLE);
            // Shown unconditionally here, but the humanVerify check below sets the icon's final
            // state.
            activity.views.verifiedIcon.setVisibility(View.VISIBLE);
            // peerUser must be assigned before the reads below, which all go through it.
            activity.peerUser = response.get(0);
            activity.views.tvCallUser.setText(activity.peerUser.nickname);

            activity.views.tvCallComment.setText(AppContext.getString(R.string.invite_you_chat_voice));
            // The large avatar uses middleIcon, with icon_placeholder passed for both placeholder
            // slots. The blurred-style background below uses smallIcon.
            ImageLoader.loadSized(activity.views.ivCallUser, activity.peerUser.middleIcon, activity.views.ivCallUser, -1, -1, DrawableRes.icon_placeholder, DrawableRes.icon_placeholder);
            // The flag's corner radius is 5 dp converted to pixels for the current screen density.
            ImageLoader.loadRounded(activity.views.ivFlag, activity.peerUser.nationalFlagUrl, activity.views.ivFlag, ScreenUtils2.dpToPx(5.0F));

            ImageLoader.loadWithMode(activity.views.ivUserIconBg, activity.peerUser.smallIcon, activity.views.ivUserIconBg, 1, -1, -1);
            if (activity.peerUser.humanVerify) {
                activity.views.verifiedIcon.setVisibility(View.VISIBLE);
            } else {
                activity.views.verifiedIcon.setVisibility(View.GONE);
            }
            // City takes priority over country. For example, an empty city with country "Brazil"
            // shows "Brazil", and both empty hides the label.
            if (!TextUtils.isEmpty(activity.peerUser.city)) {
                activity.views.locationText.setVisibility(View.VISIBLE);
                activity.views.locationText.setText(activity.peerUser.city);
            } else if (!TextUtils.isEmpty(activity.peerUser.country)) {
                activity.views.locationText.setVisibility(View.VISIBLE);
                activity.views.locationText.setText(activity.peerUser.country);
            } else {
                activity.views.locationText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(activity.peerUser.distance)) {
                activity.views.distanceText.setVisibility(View.VISIBLE);
                // The raw distance string is followed directly by the localized km suffix, so
                // "3.2" shows as "3.2" plus that suffix.
                activity.views.distanceText.setText(activity.peerUser.distance+activity.getString(R.string.km));
            } else {
                activity.views.distanceText.setVisibility(View.GONE);
            }

            // A height of zero or below hides the label. A height of 170 is written by
            // TextFormatter as 170 followed by " cm".
            if (activity.peerUser.height > 0) {
                activity.views.heightText.setVisibility(View.VISIBLE);
                TextFormatter.setText(new StringBuilder(), activity.peerUser.height, " cm", activity.views.heightText);
            } else {
                activity.views.heightText.setVisibility(View.GONE);
            }

            Drawable drawableFemale = activity.getResources().getDrawable(DrawableRes.icon_video_woman);
            // setCompoundDrawablesRelative draws with each drawable's own bounds, so the bounds
            // are set to the minimum size; without them the icon would have no size.
            drawableFemale.setBounds(0, 0, drawableFemale.getMinimumWidth(), drawableFemale.getMinimumHeight());
            Drawable drawableMale = activity.getResources().getDrawable(DrawableRes.icon_video_man);
            drawableMale.setBounds(0, 0, drawableMale.getMinimumWidth(), drawableMale.getMinimumHeight());
            activity.views.ageText.setText(String.valueOf(activity.peerUser.age));
            // Gender "2" selects the female icon. Any other value, including null, gets the male
            // icon.
            activity.views.ageText.setCompoundDrawablesRelative("2".equals(activity.peerUser.gender) ? drawableFemale : drawableMale, null, null, null);

            LevelData levelData = activity.peerUser.levelData;
            // The badge appears only for a level above zero. Missing level data or level 0 hides
            // it.
            if (levelData != null && levelData.level > 0) {
                activity.views.levelImage.setVisibility(View.VISIBLE);
                ImageLoader.loadInto(activity, activity.peerUser.levelData.smallIcon, activity.views.levelImage, DrawableRes.level_small_icon_place_holder, DrawableRes.level_small_icon_place_holder);
            } else {
                activity.views.levelImage.setVisibility(View.GONE);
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
