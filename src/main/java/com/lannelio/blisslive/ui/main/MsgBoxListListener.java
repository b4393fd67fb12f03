/*
 * Relays the outcome of the message box list request into the view model. On success the List
 * carried in tag goes to bannerData, and on failure the error code goes to bannerState; postValue
 * lets either run off the main thread.
 */
package com.lannelio.blisslive.ui.main;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

/**
 * 消息盒列表接口监听器
 */
public final class MsgBoxListListener extends HttpResponeListenerImpl {

    public final MsgBoxViewModel viewModel;

    public MsgBoxListListener(MsgBoxViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String result, Object tag) {
        List msgBoxBeans = (List) tag;
        // 发送消息盒列表数据
        viewModel.bannerData.postValue(msgBoxBeans);
    }

    @Override
    public void onFailure(String msg, int code, Throwable throwable) {
        viewModel.bannerState.postValue(code);
    }

}
