/*
 * Observes UrlData and does nothing with it; VideoFragment attaches it to urlLiveData.
 */
package com.lannelio.blisslive.ui.main;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.UrlData;

public final class UrlDataIgnoreObserver implements Observer<UrlData> {
	@Override
	public void onChanged(UrlData urlData) {
	}
}
