/*
 * Observer whose change handler does nothing, so any value it observes is ignored.
 */
package com.lannelio.blisslive.ui.userinfo;

import androidx.lifecycle.Observer;

/**
 * URL 数据空操作观察者。
 */
public final class UrlDataNoOpObserver implements Observer {

    @Override
    public final void onChanged(Object data) {
        // no-op
    }
}
