/*
 * Adapter for HttpResponeListener with empty bodies for all four callbacks, so subclasses override
 * only the ones they need.
 */
package com.lannelio.woodata.http.callback;

public abstract class HttpResponeListenerImpl<T> implements HttpResponeListener<T> {

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String url, T result) {

    }

    @Override
    public void onFailure(String url, int errorCode, Throwable throwable) {

    }

}
