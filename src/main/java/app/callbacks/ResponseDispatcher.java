package app.callbacks;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
import com.facebook.login.LoginClient;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.lannelio.woodata.entities.response.BaseRe;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;

/**
 * Runs one of several actions chosen by kind; each branch casts first, second and third to its own
 * types, so mismatched arguments throw ClassCastException.
 */
public final class ResponseDispatcher implements Runnable {

    public final int kind;
    public final Object first, second, third;

    public ResponseDispatcher(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 :
                AppLoginHandler handler = (AppLoginHandler) this.first;
                LoginClient.d_2 request = (LoginClient.d_2) this.second;
                Bundle bundle = (Bundle) this.third;
                try {
                    handler.processExtras(bundle, request);
                    // Success is reported only when processing extras throws nothing.
                    handler.handleSuccess(bundle, request);
                } catch (FacebookServiceException facebookServiceException) {
                    FacebookRequestError error = facebookServiceException.getRequestError();
                    handler.handleError(request, error.d, error.a(), String.valueOf(error.b));
                } catch (FacebookException facebookException) {
                    // A plain FacebookException carries only a message, so the other error fields
                    // are passed as null.
                    handler.handleError(request, null, facebookException.getMessage(), null);
                }
                return;
            case 1 :
                DrmSessionEventListener.EventDispatcher.f(
                        (DrmSessionEventListener.EventDispatcher) this.first,
                        (DrmSessionEventListener) this.second,
                        (Exception) this.third);
                return;
            case 2 :
                MediaSourceEventListener.EventDispatcher.d(
                        (MediaSourceEventListener.EventDispatcher) this.first,
                        (MediaSourceEventListener) this.second,
                        (MediaLoadData) this.third);
                return;
            case 3 :
                com.netease.nimlib.i.a_2.c((Context) this.first, (String) this.second, (com.netease.nimlib.i.g_2) this.third);
                return;
            case 4 :
                com.netease.nimlib.push.net.lbs.a_2.d((String) this.first, (Boolean[]) this.second, (com.netease.nimlib.push.net.lbs.a_2.a_3) this.third);
                return;
            // Any kind from 5 up is treated as an HTTP response; a null listener makes it a no-op.
            default:
                HttpResponeListenerImpl2 listener = (HttpResponeListenerImpl2) this.first;
                BaseRe baseResponse = (BaseRe) this.second;
                String url = (String) this.third;
                if (listener != null) {
                    if (baseResponse != null) {
                        // Code 0 is success and delivers data; every other code, including 1, is
                        // reported as a failure carrying the server message.
                        switch (baseResponse.code) {
                            case 0:
                                listener.onSuccess(url, baseResponse.data);
                                break;
                            case 1:
                                // code 1 also broadcasts a token error event
                                ad.b_2.b().e(new TokenErrorEvent());
                                listener.onFailure(url, baseResponse.code, new Throwable(baseResponse.msg));
                                break;
                            default:
                                listener.onFailure(url, baseResponse.code, new Throwable(baseResponse.msg));
                        }

                    } else {
                        // A missing response body is reported with code -1 and the message
                        // "unknown".
                        listener.onFailure(url, -1, new Throwable("unknown"));
                    }
                    // onFinished runs after every outcome, so callers can rely on it as the single
                    // end signal.
                    listener.onFinished();
                }
        }
    }
}
