package token;

import android.text.TextUtils;

import com.lannelio.woodata.entities.response.GetSwTokenRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import call.signalling.SwCallHelper;
import call.signalling.SwTokenCallback;
import logs.LogUtils;

/**
 * Joins the RTC channel with the token the server issued for it; the uid is the token request's
 * type (the signed-in user's id). Without a token or engine nothing is joined and the call
 * listener is told of the failure.
 */
public final class TokenRequestCallback extends HttpResponeListenerImpl<GetSwTokenRe> {
    public final SwTokenCallback callback;

    public TokenRequestCallback(SwTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url, GetSwTokenRe result) {
        SwCallHelper helper = callback.swCallHelper;
        // A missing result, an empty token or no engine goes to onFailure with code -1, so the
        // listener hears of the failure.
        if (result == null || TextUtils.isEmpty(result.agoraAuthToken) || helper.rtcEngine == null) {
            onFailure(url, -1, null);
            return;
        }
        int code = helper.rtcEngine.joinChannel(result.agoraAuthToken, callback.channelName, callback.targetId, callback.type);
        // joinChannel returns 0 when the join has started. Any other value is an error code, which
        // is logged and passed on.
        if (code != 0) {
            LogUtils.logCode("join rtc channel failed code = ", code, "SwCallHelper");
            helper.listener.onFailed(code);
        }
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable throwable) {
        LogUtils.logCode("get sw token failed code = ", errorCode, "SwCallHelper");
        // The listener may be null; the failure is logged either way.
        if (callback.swCallHelper.listener != null) {
            callback.swCallHelper.listener.onFailed(errorCode);
        }
    }
}
