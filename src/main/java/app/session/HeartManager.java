/*
 * Holds the heartbeat task and the scheduler that runs it. Each run sends one heartbeat request
 * with a packetInterval parameter. LogoutHelper shuts the scheduler down and clears the field.
 */
package app.session;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.log.Logger;
import app.net.ApiService;

public final class HeartManager {
    public final class HeartbeatTask implements Runnable {
        @Override
        public void run() {
            // When the stored login token is the empty string, no request is made.
            if ("".equals(KeyValueData.getInstance().getLoginToken())) {
                return;
            }

            // Evaluates to 60 and is sent as packetInterval.
            int packetInterval = 1 * 60;

            HashMap<String, Object> params = new HashMap<>();
            params.put("packetInterval", packetInterval);

            ApiService apiService = ApiService.ApiServiceHolder.instance;
            HeartbeatCallback callback = new HeartbeatCallback();
            apiService.requests.requestSimple("/nEQnMeiNtM1y7mLEbqi6mw==/iJFk2VuiCuZpsqyAYn9L5g==", params, Object.class, callback);
        }

        /**
         * Only success is overridden, and it writes a log line; other outcomes keep the base
         * listener's behavior.
         */
        public final class HeartbeatCallback extends HttpResponeListenerImpl<Object> {
            @Override
            public void onSuccess(String tag, Object result) {
                Logger.error("IntervalHeartManager", "---");
            }
        }
    }

    public static final class InstanceHolder {
        public static HeartManager instance = new HeartManager();
    }

    /**
     * May be null; LogoutHelper checks for null before shutting it down.
     */
    public ScheduledThreadPoolExecutor scheduler;
}
