package app.callbacks;

import com.lannelio.woodata.entities.response.BaseRe;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a parsed HTTP response to the listener on the thread that runs it; first, second and third
 * are the listener, the BaseRe (null when unreadable) and the url, or run throws ClassCastException.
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
            // Every kind is treated as an HTTP response; a null listener makes it a no-op.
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
                                EventBus.getDefault().post(new TokenErrorEvent());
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
