/*
 * Sends a hangup request for a call id without acting on any result.
 */
package app.call;

import android.text.TextUtils;

import com.lannelio.woodata.entities.request.HangupRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.net.ApiService;
import app.net.HttpRequests;

public final class HangupHelper {

    /* Ignores every result of the hangup request. */
    public static class HangupListener extends HttpResponeListenerImpl<Object> {
        @Override
        public final void onFailure(String str, int i, Throwable th) {
        }

        @Override
        public final void onStart(String str) {
        }

        @Override
        public final void onSuccess(String str, Object obj) {
        }

        public HangupListener() {
        }
    }

    /**
     * Null or empty ids send nothing; otherwise the id is wrapped in a HangupRe and posted through
     * HttpRequests.requestSimple with Object as the response type.
     */
    public static void hangup(String str) {
        if (!TextUtils.isEmpty(str)) {
            HangupRe hangupRe = new HangupRe(str);
            ApiService apiService = ApiService.ApiServiceHolder.instance;
            HangupListener listener = new HangupListener();
            apiService.requests.getClass();
            HttpRequests.requestSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/pjdsBkLQoDbuFMQLSaQ7nQ==", hangupRe, Object.class, listener);
        }
    }
}
