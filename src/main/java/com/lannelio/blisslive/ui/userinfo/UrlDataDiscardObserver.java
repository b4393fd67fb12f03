/*
 * Observer that accepts every change and does nothing with it.
 */
package com.lannelio.blisslive.ui.userinfo;

import androidx.lifecycle.Observer;

/**
 * URL 数据丢弃式观察者，忽略结果。
 */
public final class UrlDataDiscardObserver implements Observer {

    @Override
    public final void onChanged(Object data) {
        // no-op
    }
}
