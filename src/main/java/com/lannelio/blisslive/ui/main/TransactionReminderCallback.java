/*
 * Casts a successful response to TransactionReminderRsp and posts it to the view model's
 * transactionReminderLiveData; failure and request start are overridden to do nothing.
 */
package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.entities.response.TransactionReminderRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class TransactionReminderCallback extends HttpResponeListenerImpl {

	public final MainViewModel viewModel;

	public TransactionReminderCallback(MainViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onSuccess(String apiString, Object apiResponse) {
		TransactionReminderRsp rsp = (TransactionReminderRsp) apiResponse;
		// postValue lets this run off the main thread, and observers receive the value on it.
		viewModel.transactionReminderLiveData.postValue(rsp);
	}

	@Override
	public void onFailure(String apiString, int errorCode, Throwable error) { }

	@Override
	public void onStart(String apiString) { }
}
