/*
 * Routes a list request's outcome into the view model: successes go to listLiveData, failures to
 * listErrorLiveData as ErrorData with the code and api string.
 */
package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

public final class MainListCallback extends HttpResponeListenerImpl {

	public final MainViewModel viewModel;

	public MainListCallback(MainViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onSuccess(String apiString, Object apiResponse) {
		// The response must be a List, or this cast throws ClassCastException.
		List list = (List) apiResponse;
		viewModel.listLiveData.postValue(list);
	}

	@Override
	public void onFailure(String apiString, int errorCode, Throwable error) {
		viewModel.listErrorLiveData.postValue(new ErrorData(errorCode, "", apiString));
	}
}
