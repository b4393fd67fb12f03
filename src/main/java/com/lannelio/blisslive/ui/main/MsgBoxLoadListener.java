/*
 * Relays a load result into the view model's VIP banner LiveData: on success the List carried in
 * tag is posted to vipBannerData, and on failure the error code is posted to vipBannerState; the
 * result string is ignored.
 */
package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

public final class MsgBoxLoadListener extends HttpResponeListenerImpl {

    public final MsgBoxViewModel viewModel;

    public MsgBoxLoadListener(MsgBoxViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String result, Object tag) {
        List loadedMsgBoxs = (List) tag;
        viewModel.vipBannerData.postValue(loadedMsgBoxs);
    }

    @Override
    public void onFailure(String msg, int code, Throwable throwable) {
        viewModel.vipBannerState.postValue(code);
    }

}
