/*
 * HTTP listener bound to one fragment and one video id: on success it removes that video through
 * VideoFragment.deleteVideo, while start, failure and finish do nothing, so a failed request
 * leaves the list as it is.
 */
package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class DeleteVideoCallback implements HttpResponeListener<Object> {
	public final VideoFragment fragment;
	public final int videoId;

	public DeleteVideoCallback(VideoFragment videoFragment, int videoId) {
		this.fragment = videoFragment;
		this.videoId = videoId;
	}

	@Override
	public void onSuccess(String code, Object result) {
		VideoFragment.deleteVideo(fragment, videoId);
	}

	@Override
	public void onFailure(String code, int responseCodeError, Throwable error) { }

	@Override
	public void onFinished() { }

	@Override
	public void onStart(String code) { }
}
