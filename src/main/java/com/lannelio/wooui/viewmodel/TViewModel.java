package com.lannelio.wooui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;

import viewmodel.BaseViewModel;

/**
 * View model with the three streams SingleDataActivity and BaseFragment2 observe: the result, the
 * url of a request that started, and the error of one that failed.
 */
public class TViewModel<T> extends BaseViewModel {
    /**
     * Each stream starts with no value, so an observer attached early is not called until
     * something is first posted to that stream.
     */
    public MutableLiveData<T> resultData = new MutableLiveData<>();
    public MutableLiveData<UrlData> urlData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> errorData = new MutableLiveData<>();

    public TViewModel(Application application) {
        super(application);
    }
}
