/*
 * Records app events in two channels: a backend endpoint that receives a map of the form
 * {"events": [event]}, and Firebase Analytics. Every event carries the same base fields:
 * timestamp, app name, version, advertising id, phone model and language. The static builders
 * produce the server map and the Firebase bundle, sendEvent posts the map, and logFirebase logs
 * the bundle only while enabled is true. trackPage reads and then clears pageSource, so a paywall
 * page is reported once per recorded source. One shared instance is reached through Holder.
 */
package app.analytics;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.app.WooApplication;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.net.ApiService;
import app.net.HttpRequests;

import device.DeviceIds;

public final class Analytics {
    /**
     * Starts false, so logFirebase drops every event until a caller sets it. Server sends are not
     * affected.
     */
    public boolean enabled = false;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Read by trackPage for page_to_VIP and page_to_diamond, then reset to "" once it has been
     * sent.
     */
    public String pageSource;

    public static final class Holder {
        /**
         * Created when Holder is first used, and class initialization makes that creation
         * thread-safe.
         */
        public static final Analytics instance = new Analytics();
    }

    /**
     * The source goes under source1 for page_to_VIP and source2 for page_to_diamond, and is
     * dropped for other events. Ids equal to 0 are left out, so ("page_to_VIP", "home", 0, 42)
     * yields source1=home and anchor_id=42 with no strategy_id.
     */
    public static Bundle buildBundle(String eventName, String source, long strategyId, long anchorId) {
        Bundle bundle = new Bundle();
        bundle.putLong("timestamp", System.currentTimeMillis());
        bundle.putString("app", getAppName());
        bundle.putString("version", getAppVersion());
        bundle.putString("aaid", DeviceIds.getAaid());
        bundle.putString("phone_model", Build.MODEL);
        bundle.putString("language", Locale.getDefault().getLanguage());
        if (!TextUtils.isEmpty(eventName) && eventName.equals("page_to_VIP") && !TextUtils.isEmpty(source)) {
            bundle.putString("source1", source);
        }
        if (!TextUtils.isEmpty(eventName) && eventName.equals("page_to_diamond") && !TextUtils.isEmpty(source)) {
            bundle.putString("source2", source);
        }
        if (strategyId != 0) {
            bundle.putLong("strategy_id", strategyId);
        }
        if (anchorId != 0) {
            bundle.putLong("anchor_id", anchorId);
        }
        return bundle;
    }

    /**
     * Builds the same fields as buildBundle plus user_id, create_time and name, wrapped as a
     * one-element list under "events". timestamp and create_time come from separate clock reads
     * and can differ slightly.
     */
    public static HashMap buildEventMap(String eventName, String source, long strategyId, long anchorId) {
        Object userId;
        HashMap body = new HashMap();
        ArrayList events = new ArrayList();
        HashMap event = new HashMap();
        event.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        UserBean loginUser = KeyValueData.getInstance().getLoginUser();
        if (loginUser != null) {
            userId = Long.valueOf(loginUser.userId);
        } else {
            // Logged-out sessions report user_id 0.
            userId = 0L;
        }
        event.put("user_id", userId);
        event.put("app", getAppName());
        event.put("version", getAppVersion());
        event.put("create_time", Long.valueOf(System.currentTimeMillis()));
        event.put("aaid", DeviceIds.getAaid());
        event.put("phone_model", Build.MODEL);
        event.put("language", Locale.getDefault().getLanguage());
        event.put("name", eventName);
        if (strategyId != 0) {
            event.put("strategy_id", Long.valueOf(strategyId));
        }
        if (anchorId != 0) {
            event.put("anchor_id", Long.valueOf(anchorId));
        }
        if (!TextUtils.isEmpty(eventName) && eventName.equals("page_to_VIP") && !TextUtils.isEmpty(source)) {
            event.put("source1", source);
        }
        if (!TextUtils.isEmpty(eventName) && eventName.equals("page_to_diamond") && !TextUtils.isEmpty(source)) {
            event.put("source2", source);
        }
        events.add(event);
        body.put("events", events);
        return body;
    }

    public static String getAppName() {
        // Depends on WooApplication.instance having been set.
        return WooApplication.instance.getApplicationContext().getString(R.string.bliss_name);
    }

    public static String getAppVersion() {
        String versionName;
        try {
            versionName = WooApplication.instance.getApplicationContext().getPackageManager().getPackageInfo(WooApplication.instance.getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package entry is reported with version "0.0" instead of failing.
            versionName = "0.0";
        }
        return versionName;
    }

    public static void sendEvent(HashMap body) {
        // This dereferences requests, so a null field throws before any request is made.
        ApiService.ApiServiceHolder.instance.requests.getClass();
        // The response is read as a plain Object, and both callbacks only defer to the base
        // listener, so the result is not used here.
        HttpRequests.requestSimple("/Gix6S7ZQep1MZ5D1LaJ6Lg==/xyIK3F5zAJRIp1QthWhBgw==", body, Object.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public final void onFailure(String url, int code, Throwable error) {
                super.onFailure(url, code, error);
            }

            @Override
            public final void onSuccess(String url, Object data) {
                super.onSuccess(url, data);
            }
        });
    }

    /**
     * A null flag counts as false. params is needed whenever either flag is true.
     */
    public final void logEvent(String eventName, HashMap<String, Object> params, Boolean sendToServer, Boolean sendToFirebase) {
        Object userId;
        if (sendToServer != null && sendToServer.booleanValue()) {
            HashMap body = new HashMap();
            ArrayList events = new ArrayList();
            HashMap event = new HashMap();
            event.put("timestamp", Long.valueOf(System.currentTimeMillis()));
            UserBean loginUser = KeyValueData.getInstance().getLoginUser();
            if (loginUser != null) {
                userId = Long.valueOf(loginUser.userId);
            } else {
                userId = 0L;
            }
            event.put("user_id", userId);
            event.put("app", getAppName());
            event.put("version", getAppVersion());
            event.put("create_time", Long.valueOf(System.currentTimeMillis()));
            event.put("aaid", DeviceIds.getAaid());
            event.put("phone_model", Build.MODEL);
            event.put("language", Locale.getDefault().getLanguage());
            event.put("name", eventName);
            // Parameters are added after the base fields, so a parameter named "name" or
            // "timestamp" replaces that field.
            event.putAll(params);
            events.add(event);
            body.put("events", events);
            sendEvent(body);
        }
        if (sendToFirebase != null && sendToFirebase.booleanValue()) {
            Bundle bundle = new Bundle();
            bundle.putLong("timestamp", System.currentTimeMillis());
            bundle.putString("app", getAppName());
            bundle.putString("version", getAppVersion());
            bundle.putString("aaid", DeviceIds.getAaid());
            bundle.putString("phone_model", Build.MODEL);
            bundle.putString("language", Locale.getDefault().getLanguage());
            // Only strings, Long, Integer, Float, Double, Boolean and BigDecimal values are
            // copied. Nulls and other types are skipped.
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null && (value instanceof CharSequence)) {
                    bundle.putString(key, (String) value);
                } else if (value != null && (value instanceof Long)) {
                    bundle.putLong(key, ((Long) value).longValue());
                } else if (value != null && (value instanceof Integer)) {
                    bundle.putInt(key, ((Integer) value).intValue());
                } else if (value != null && (value instanceof Float)) {
                    bundle.putFloat(key, ((Float) value).floatValue());
                } else if (value != null && (value instanceof Double)) {
                    bundle.putDouble(key, ((Double) value).doubleValue());
                } else if (value != null && (value instanceof Boolean)) {
                    bundle.putBoolean(key, ((Boolean) value).booleanValue());
                } else if (value != null && (value instanceof BigDecimal)) {
                    // A BigDecimal is stored as a float, so 9.99 becomes the nearest float value.
                    bundle.putFloat(key, ((BigDecimal) value).floatValue());
                }
            }
            logFirebase(bundle, eventName);
        }
    }

    public final void logFirebase(Bundle bundle, String eventName) {
        // The Firebase instance is created lazily, on the first event logged while enabled.
        if (!this.enabled) {
            return;
        }
        if (this.firebaseAnalytics == null) {
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(WooApplication.instance.getApplicationContext());
        }
        this.firebaseAnalytics.logEvent(eventName, bundle);
    }

    public final void trackPage(long strategyId, long anchorId, String eventName) {
        // Paywall page events are only sent once for each recorded source
        if (!TextUtils.isEmpty(eventName) && (eventName.equals("page_to_VIP") || eventName.equals("page_to_diamond"))) {
            if (!TextUtils.isEmpty(this.pageSource)) {
                sendEvent(buildEventMap(eventName, this.pageSource, strategyId, anchorId));
                logFirebase(buildBundle(eventName, this.pageSource, strategyId, anchorId), eventName);
                this.pageSource = "";
                return;
            }
            return;
        }
        // Non-paywall events always go to both channels, with an empty source that the builders
        // ignore.
        sendEvent(buildEventMap(eventName, "", strategyId, anchorId));
        logFirebase(buildBundle(eventName, "", strategyId, anchorId), eventName);
    }

    /**
     * Logs "initiate_purchase" to Firebase only, with no server send. The money value is passed
     * and stored as a string.
     */
    public final void trackPurchase(String goodsId, String money) {
        Bundle bundle = new Bundle();
        bundle.putLong("timestamp", System.currentTimeMillis());
        bundle.putString("app", getAppName());
        bundle.putString("version", getAppVersion());
        bundle.putString("aaid", DeviceIds.getAaid());
        bundle.putString("phone_model", Build.MODEL);
        bundle.putString("language", Locale.getDefault().getLanguage());
        bundle.putString("goods_id", goodsId);
        bundle.putString("money", money);
        logFirebase(bundle, "initiate_purchase");
    }
}
