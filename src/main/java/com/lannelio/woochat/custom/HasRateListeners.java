/*
 * Sends a has-rate request for an anchor's IM id and records its response listener under a chat
 * view key, so that view can later drop its entries with removeListeners. One shared instance is
 * exposed through SingletonHolder.
 */
package com.lannelio.woochat.custom;

import android.text.TextUtils;

import app.net.ApiService;
import app.net.HttpRequests;

import com.lannelio.woodata.entities.request.HasRateReq;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;

public final class HasRateListeners {
    /**
     * 按 key 保存的请求监听器
     */
    public HashMap<Object, HashMap<Object, HttpResponeListenerImpl>> listenersByKey = new HashMap<>();

    /**
     * Creates the inner map on first use of a key, stores the listener, then sends the request.
     * The same listener object receives the Boolean result.
     */
    public final void requestHasRate(String chatViewKey, String anchorImId, HttpResponeListenerImpl listener) {
        HashMap<Object, HttpResponeListenerImpl> map = listenersByKey.get(chatViewKey);
        if (map == null) {
            map = new HashMap<>();
            listenersByKey.put(chatViewKey, map);
        }
        map.put(chatViewKey, listener);
        ApiService apiService = ApiService.ApiServiceHolder.instance;
        HasRateReq req = new HasRateReq(anchorImId);
        // Dereferences requests, so a missing requests object fails here with a
        // NullPointerException before anything is sent.
        apiService.requests.getClass();
        HttpRequests.requestSimple("/qChluWaa-OfoJB1PJ9knkw==/q5tUKvFGfqZRr_3l7S2h6Q==", req, Boolean.class, listener);
    }

    /**
     * Null or empty keys are ignored. Otherwise the inner map is cleared and the key removed, and
     * an unknown key changes nothing.
     */
    public final void removeListeners(String chatViewKey) {
        if (!TextUtils.isEmpty(chatViewKey)) {
            HashMap<Object, HttpResponeListenerImpl> map = listenersByKey.get(chatViewKey);
            if (map != null) {
                map.clear();
            }
            listenersByKey.remove(chatViewKey);
        }
    }

    /**
     * The instance is created when this holder class is first loaded.
     */
    public static final class SingletonHolder {
        public static final HasRateListeners instance = new HasRateListeners();
    }
}
