/*
 * Reposts each emitted user string id as a BlockEvent on the default EventBus, where
 * VideoFragment.getReportEvent removes that user's videos.
 */
package com.lannelio.blisslive.ui.main;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.event.BlockEvent;

import org.greenrobot.eventbus.EventBus;

public final class BlockRequestObserver implements Observer<String> {
	@Override
	public void onChanged(String userStringId) {
		EventBus.getDefault().post(new BlockEvent(userStringId));
	}
}
