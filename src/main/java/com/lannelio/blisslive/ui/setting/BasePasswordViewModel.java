package com.lannelio.blisslive.ui.setting;

import android.app.Application;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.wooui.viewmodel.TViewModel;

/**
 * Posts the lifecycle of a password request, which ChangePwdCallback and SetPasswordCallback
 * forward, to the streams BasePasswordActivity observes.
 */
public class BasePasswordViewModel extends TViewModel<Object> {

    public BasePasswordViewModel(Application application) {
        super(application);
    }

    /**
     * postValue lets the callbacks run off the main thread. Observers get the value later on it,
     * and if several values are posted before then, only the last one reaches them.
     */
    public void onRequestStart(String url) {
        urlData.postValue(new UrlData(url));
    }

    public void onRequestSuccess(Object data) {
        resultData.postValue(data);
    }

    public void onRequestFailure(int code, String msg, String url) {
        errorData.postValue(new ErrorData(code, msg, url));
    }
}
