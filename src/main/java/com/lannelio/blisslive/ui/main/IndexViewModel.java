package com.lannelio.blisslive.ui.main;

import android.app.Application;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.CountryRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.net.HttpRequests;

/**
 * Countries of the home drawer. The list is the result; urlData tells a request started and
 * errorData that it failed.
 */
public class IndexViewModel extends TViewModel<List<CountryRe>> {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String COUNTRY_LIST_PATH = "/main/countries";

    public IndexViewModel(Application application) {
        super(application);
    }

    public void loadData() {
        // Each call starts a new request. Nothing here cancels one already running, so refresh can
        // overlap a load.
        HttpRequests.requestList(COUNTRY_LIST_PATH, new Object(), CountryRe.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onStart(String url) {
                urlData.postValue(new UrlData(url));
            }

            @Override
            public void onSuccess(String url, Object data) {
                // Unchecked cast: the request asks for CountryRe items, so the data is taken as
                // that list.
                resultData.postValue((List<CountryRe>) data);
            }

            @Override
            public void onFailure(String url, int code, Throwable throwable) {
                // getMessage can be null, and ErrorData then holds no message.
                errorData.postValue(new ErrorData(code, throwable.getMessage(), url));
            }
        });
    }

    /**
     * Retry after a failed load.
     */
    public void refresh() {
        loadData();
    }
}
