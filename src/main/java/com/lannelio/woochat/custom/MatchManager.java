package com.lannelio.woochat.custom;

import android.app.Activity;

import com.lannelio.blisslive.R;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.ClientMatchRe;

import app.log.ToastUtil;
import call.signalling.SwCallHelper;

/**
 * Calls the user a match found, by video, as a match call (charged at the match price).
 */
public final class MatchManager {
    public static final class Holder {
        public static final MatchManager INSTANCE = new MatchManager();
    }

    public void showMatch(Activity activity, ClientMatchRe match) {
        UserBean user = new UserBean();
        user.imId = match.imId;
        user.userId = match.userId;
        user.userStringId = match.userStringId;
        user.nickname = match.nickname;
        user.icon = match.icon;
        user.smallIcon = match.smallIcon;
        user.middleIcon = match.middleIcon;
        user.nationalFlagUrl = match.nationalFlagUrl;
        SwCallHelper.InstanceHolder.INSTANCE.startCallActivity(user, true, RtcVideoCallActivity.class);
    }

    public static void onNoMatch() {
        ToastUtil.showToastResource(R.string.match_none, 0);
    }
}
