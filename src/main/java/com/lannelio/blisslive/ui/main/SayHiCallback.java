/*
 * Result callback for sending the greeting text message; success, failure and exception are all
 * ignored.
 */
package com.lannelio.blisslive.ui.main;

import com.netease.nimlib.sdk.RequestCallback;

public final class SayHiCallback implements RequestCallback<Void> {
	@Override
	public void onSuccess(Void param) {
	}

	@Override
	public void onFailed(int code) {
	}

	@Override
	public void onException(Throwable exception) {

	}
}
