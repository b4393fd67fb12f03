/*
 * Observes UrlData without acting on it; VideoFragment attaches it to linkLiveData.
 */
package com.lannelio.blisslive.ui.main;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.UrlData;

public final class UrlDataNoOpObserver implements Observer<UrlData> {
	@Override
	public void onChanged(UrlData urlData) {
	}
}
