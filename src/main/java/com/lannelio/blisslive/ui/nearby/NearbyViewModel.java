/*
 * Holds the nearby-user list and the greeting results as LiveData for the nearby screen.
 * postStart, postData and postError wrap a request's start URL, result list and error into the
 * inherited urlData, resultData and errorData, while helloResult and helloError carry greeting
 * outcomes. Each setter uses postValue, so it may be called from any thread.
 */
package com.lannelio.blisslive.ui.nearby;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.NearbyBean;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

/**
 * Nearby users; app.nearby.NearbyListListener and HelloResponseListener publish into it.
 */
public class NearbyViewModel extends TViewModel<List<NearbyBean>> {
    public MutableLiveData<HelloRe> helloResult = new MutableLiveData<>();
    public MutableLiveData<ErrorData> helloError = new MutableLiveData<>();

    public NearbyViewModel(Application application) {
        super(application);
    }

    public void postStart(String url) {
        urlData.postValue(new UrlData(url));
    }

    /**
     * The list is posted as given, so an empty or null list reaches observers unchanged.
     */
    public void postData(List<NearbyBean> list) {
        resultData.postValue(list);
    }

    public void postError(int code, String msg, String url) {
        errorData.postValue(new ErrorData(code, msg, url));
    }
}
