/*
 * Observes URL events and ignores them; only the cast to UrlData can fail.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.woodata.entities.UrlData;

public final class NoopUrlObserver implements androidx.lifecycle.Observer {
    @Override
    public final void onChanged(Object object) {
        UrlData urlData = (UrlData) object;
    }
}
