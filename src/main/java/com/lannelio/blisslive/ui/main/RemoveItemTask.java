/*
 * Removes the item at the position fixed at construction from the fragment's adapter data and
 * notifies the adapter; deleteVideo posts it with a 200 ms delay.
 */
package com.lannelio.blisslive.ui.main;

public final class RemoveItemTask implements Runnable  {
	public final VideoFragment fragment;
	public final int position;

	public RemoveItemTask(VideoFragment videoFragment, int startPosition) {
		this.fragment = videoFragment;
		this.position = startPosition;
	}

	@Override
	public void run() {
		fragment.adapter.getData().remove(position);
		fragment.adapter.notifyItemRemoved(position);
	}
}
