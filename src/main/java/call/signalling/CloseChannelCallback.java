/*
 * Logs and forwards the result of closing the signalling channel, with failures logged together
 * with the channel name. Because the only constructor sets callback to null, the failure log is
 * the only visible effect.
 */
package call.signalling;

import android.util.Log;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;

public final class CloseChannelCallback extends RequestCallbackWrapper<Void> {

    public final RequestCallback callback;

    public final String channelName;

    public CloseChannelCallback(String channelName) {
        this.callback = null;
        this.channelName = channelName;
    }

    @Override
    public void onResult(int code, Void result, Throwable exception) {
        // Only RES_SUCCESS counts as success; every other code, including the exception case, goes
        // to the failure branch.
        if (code == ResponseCode.RES_SUCCESS) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        } else {
            Log.d("SwCallHelper", "closeIMChannel failed code = " + code + "channelId" + channelName);
            if (callback != null) {
                callback.onFailed(code);
            }
        }
    }
}
