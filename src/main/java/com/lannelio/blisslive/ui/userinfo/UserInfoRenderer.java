/*
 * Renders the fetched profile into the user info screen. Each emitted UserBean is stored on the
 * activity and then drives the profile fields: texts, gender badge, avatar and level icons, say-hi
 * versus chat buttons, online status, optional detail rows, verification icons and location. It
 * then builds a new GiftPanel and MessageSendUtils for this user, wires the gift button and
 * overlay, and starts the gift light animation with a delayed follow-up on the activity handler.
 * Every emission repeats all of this, including building the panel and starting the animation.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LevelData;
import com.lannelio.wooui.activity.WooActivity;
import app.ui.binding.UserInfoBinding2;
import image.ImageLoader;
import app.tasks.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class UserInfoRenderer implements androidx.lifecycle.Observer {
    public final ItInfoActivity activity;

    public UserInfoRenderer(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        UserBean userBean = (UserBean) object;
        // The bean is stored first because the GiftPanel built near the end reads
        // activity.userBean, not the local variable.
        this.activity.userBean = userBean;
        ((UserInfoBinding2) this.activity.binding).loadingLayout.getRoot().setVisibility(8);
        ((UserInfoBinding2) this.activity.binding).errorLayout.getRoot().setVisibility(8);
        ((UserInfoBinding2) this.activity.binding).nicknameText.setText(userBean.nickname);
        ((UserInfoBinding2) this.activity.binding).userIdText.setText(new StringBuilder("").append(userBean.userId).toString());
        TextView textView = ((UserInfoBinding2) this.activity.binding).ageText;
        TextFormatter.setText(new StringBuilder(), userBean.age, "", textView);
        // Bounds are set by hand because setCompoundDrawablesRelative draws each drawable at its
        // current bounds rather than at its intrinsic size.
        Drawable womanDrawable = this.activity.getResources().getDrawable(R.mipmap.icon_video_woman);
        womanDrawable.setBounds(0, 0, womanDrawable.getMinimumWidth(), womanDrawable.getMinimumHeight());
        // A gender of "2" selects the woman icon and background; any other value, null included,
        // selects the man ones.
        Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.icon_video_man);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((UserInfoBinding2) this.activity.binding).ageText.setCompoundDrawablesRelative(!"2".equals(userBean.gender) ? drawable : womanDrawable, null, null, null);
        ((UserInfoBinding2) this.activity.binding).ageText
                .setBackgroundResource("2".equals(userBean.gender) ? R.drawable.bg_video_woman : R.drawable.bg_video_man);
        ((UserInfoBinding2) this.activity.binding).contentLayout.setVisibility(0);
        ((UserInfoBinding2) this.activity.binding).placeholderLayout.setVisibility(8);
        ImageView avatarImage = ((UserInfoBinding2) this.activity.binding).avatarImage;
        ImageLoader.load(avatarImage, userBean.icon, avatarImage);
        LevelData levelData = userBean.levelData;
        // The level badge appears only when level data exists and its level is above 0; a missing
        // object or a level of 0 hides it.
        if (levelData != null && levelData.level > 0) {
            ((UserInfoBinding2) this.activity.binding).levelImage.setVisibility(0);
            ImageView levelImage = ((UserInfoBinding2) this.activity.binding).levelImage;
            ImageLoader.load(levelImage, userBean.levelData.smallIcon, levelImage);
        } else {
            ((UserInfoBinding2) this.activity.binding).levelImage.setVisibility(8);
        }
        // When hi is true, the chat button replaces the say-hi button; otherwise the reverse.
        if (userBean.hi) {
            ((UserInfoBinding2) this.activity.binding).sayHiButton.setVisibility(8);
            ((UserInfoBinding2) this.activity.binding).chatButton.setVisibility(0);
        } else {
            ((UserInfoBinding2) this.activity.binding).sayHiButton.setVisibility(0);
            ((UserInfoBinding2) this.activity.binding).chatButton.setVisibility(8);
        }
        // Offline users get INVISIBLE (4) rather than GONE, so the status slot keeps its space;
        // for online users, busy takes priority over online.
        if (userBean.online) {
            ((UserInfoBinding2) this.activity.binding).statusText.setVisibility(0);
            if (userBean.busy) {
                ((UserInfoBinding2) this.activity.binding).statusText.setText(this.activity.getResources().getString(R.string.busy));
                ((UserInfoBinding2) this.activity.binding).statusText.setBackgroundResource(R.drawable.bg_msg_box_busy);
            } else {
                ((UserInfoBinding2) this.activity.binding).statusText.setText(this.activity.getResources().getString(R.string.online));
                ((UserInfoBinding2) this.activity.binding).statusText.setBackgroundResource(R.drawable.bg_msg_box_online);
            }
        } else {
            ((UserInfoBinding2) this.activity.binding).statusText.setVisibility(4);
        }
        ((UserInfoBinding2) this.activity.binding).infoLayout.setVisibility(0);
        ((UserInfoBinding2) this.activity.binding).heightText.setText(String.format(this.activity.getResources().getString(R.string.str_height), new StringBuilder("").append(userBean.height).toString()));
        ((UserInfoBinding2) this.activity.binding).weightText.setText(String.format(this.activity.getResources().getString(R.string.str_weight), new StringBuilder("").append(userBean.weight).toString()));
        // The job, love concept and purpose rows each appear only when their string is non-empty,
        // and are removed with GONE otherwise.
        if (!TextUtils.isEmpty(userBean.job)) {
            ((UserInfoBinding2) this.activity.binding).jobText.setVisibility(0);
            ((UserInfoBinding2) this.activity.binding).jobText.setText(String.format(this.activity.getString(R.string.job), new StringBuilder("").append(userBean.job).toString()));
        } else {
            ((UserInfoBinding2) this.activity.binding).jobText.setVisibility(8);
        }
        long l10 = userBean.birthday;
        // birthday is taken as milliseconds and formatted in the device's default time zone; a
        // value of 0 becomes the epoch date, such as 1970.01.01 under UTC, and is still shown.
        String birthday = new SimpleDateFormat("yyyy.MM.dd").format(new Date(l10));
        if (!TextUtils.isEmpty(birthday)) {
            ((UserInfoBinding2) this.activity.binding).birthdayText.setVisibility(0);
            ((UserInfoBinding2) this.activity.binding).birthdayText.setText(String.format(this.activity.getString(R.string.birthday), birthday));
        } else {
            ((UserInfoBinding2) this.activity.binding).birthdayText.setVisibility(8);
        }
        if (!TextUtils.isEmpty(userBean.concept)) {
            ((UserInfoBinding2) this.activity.binding).loveConceptText.setVisibility(0);
            ((UserInfoBinding2) this.activity.binding).loveConceptText.setText(String.format(this.activity.getString(R.string.Love_concept), userBean.concept));
        } else {
            ((UserInfoBinding2) this.activity.binding).loveConceptText.setVisibility(8);
        }
        if (!TextUtils.isEmpty(userBean.purpose)) {
            ((UserInfoBinding2) this.activity.binding).purposeText.setVisibility(0);
            ((UserInfoBinding2) this.activity.binding).purposeText.setText(String.format(this.activity.getString(R.string.Make_friends_purpose), userBean.purpose));
        } else {
            ((UserInfoBinding2) this.activity.binding).purposeText.setVisibility(8);
        }
        // DateFormat.format accepts a Number as milliseconds, so the boxed offLineTime can be
        // passed directly; for example, 90061000 ms formats as 01/02 01:01:01 under UTC.
        String lastLoginTime = new SimpleDateFormat("MM/dd HH:mm:ss").format(Long.valueOf(userBean.offLineTime));
        ((UserInfoBinding2) this.activity.binding).lastLoginText.setText(String.format(this.activity.getResources().getString(R.string.last_login_time), lastLoginTime));
        ((UserInfoBinding2) this.activity.binding).humanVerifyIcon.setVisibility(userBean.humanVerify ? 0 : 8);
        ((UserInfoBinding2) this.activity.binding).phoneVerifyIcon.setVisibility(userBean.phoneVerify ? 0 : 8);
        // City takes priority over country; when both are empty the location text is removed.
        if (!TextUtils.isEmpty(userBean.city)) {
            ((UserInfoBinding2) this.activity.binding).locationText.setVisibility(0);
            ((UserInfoBinding2) this.activity.binding).locationText.setText(userBean.city);
        } else {
            if (TextUtils.isEmpty(userBean.country)) {
                ((UserInfoBinding2) this.activity.binding).locationText.setVisibility(8);
            } else {
                ((UserInfoBinding2) this.activity.binding).locationText.setVisibility(0);
                ((UserInfoBinding2) this.activity.binding).locationText.setText(userBean.country);
            }
        }
        // distance is a string shown with the km text appended, for example "3.5" followed by the
        // km string; an empty value hides the row.
        if (!TextUtils.isEmpty(userBean.distance)) {
            ((UserInfoBinding2) this.activity.binding).distanceText.setVisibility(0);
            ((UserInfoBinding2) this.activity.binding).distanceText.setText(userBean.distance + this.activity.getString(R.string.km));
        } else {
            ((UserInfoBinding2) this.activity.binding).distanceText.setVisibility(8);
        }
        ((UserInfoBinding2) this.activity.binding).overlayView.setVisibility(8);
        ((UserInfoBinding2) this.activity.binding).overlayView.setOnTouchListener(new OverlayTouchListener(this));
        // A new GiftPanel is built on every emission, from the stored bean, the container view,
        // the activity's gift panel listener and the activity itself.
        this.activity.giftPanel = new GiftPanel(this.activity.userBean, ((UserInfoBinding2) this.activity.binding).giftPanelContainer, this.activity.giftPanelListener, this.activity, 2);
        this.activity.messageSendUtils = new MessageSendUtils(this.activity, new PeerUserSendCallback(this));
        ((UserInfoBinding2) this.activity.binding).giftButton.setOnClickListener(new GiftButtonClickListener(this));
        // This is the same activity typed as WooActivity; it supplies the animator context and its
        // viewBinding field.
        WooActivity wooActivity = this.activity;
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(wooActivity, R.animator.animator_chat_gift_light);
        animatorSet.setTarget(((UserInfoBinding2) wooActivity.viewBinding).giftLight);
        animatorSet.start();
        // The follow-up runnable runs 1000 ms after the light animation starts, on the activity's
        // handler.
        this.activity.handler.postDelayed(new GiftAnimationRunnable(this.activity), 1000L);
    }
}
