/*
 * Maps a Void request result to success or failure on a wrapped callback. The constructor leaves
 * callback null, so results are dropped.
 */
package call.signalling;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;

public final class VoidResultCallback extends RequestCallbackWrapper<Void> {

    public final RequestCallback callback;

    public VoidResultCallback() {
        callback = null;
    }

    @Override
    public void onResult(int code, Void result, Throwable exception) {
        // Any code other than RES_SUCCESS, including a thrown exception, counts as a failure.
        if (code == ResponseCode.RES_SUCCESS) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        } else {
            if (callback != null) {
                callback.onFailed(code);
            }
        }
    }
}
