/*
 * Observer that accepts every change and ignores it, so no error result is acted on.
 */
package com.lannelio.blisslive.ui.userinfo;

import androidx.lifecycle.Observer;

/**
 * ErrorData 空操作观察者。
 */
public final class ErrorDataNoOpObserver implements Observer {

    @Override
    public final void onChanged(Object data) {
        // no-op
    }
}
