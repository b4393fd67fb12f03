/*
 * Loads greeting words for the video call screen. When the request returns a body, it builds a
 * MatchWordsPopup on the activity, fills the popup's list with the returned words and sets its
 * word-selection callback. A failure is only logged.
 */
package com.lannelio.woochat.agora.activities;

import android.util.Log;

import com.lannelio.woodata.entities.response.RtcMatchInfoResponse;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.tasks.MultiCallback;
import app.chat.ui.MatchWordsPopup;

public final class HiWordsResponseListener extends HttpResponeListenerImpl {
    public final RtcVideoCallActivity activity;

    public HiWordsResponseListener(RtcVideoCallActivity rtcVideoCallActivity) {
        this.activity = rtcVideoCallActivity;
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
        super.onFailure(str, i, th);
        Log.e("RtcVideoCallActivity", "onFailure: ");
    }

    @Override
    public final void onSuccess(String str, Object obj) {
        RtcMatchInfoResponse rtcMatchInfoResponse = (RtcMatchInfoResponse) obj;
        super.onSuccess(str, rtcMatchInfoResponse);
        // A null body leaves the activity's matchWordsPopup field unchanged, so the field stays
        // null if no earlier reply set it.
        if (rtcMatchInfoResponse != null) {
            MatchWordsPopup matchWordsPopup = new MatchWordsPopup(this.activity);
            this.activity.matchWordsPopup = matchWordsPopup;
            matchWordsPopup.adapter.setList(rtcMatchInfoResponse.hiWords);
            this.activity.matchWordsPopup.mWordSelectListener = new MultiCallback(this, 20);
        }
    }
}
