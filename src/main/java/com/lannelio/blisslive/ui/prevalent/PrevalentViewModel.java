package com.lannelio.blisslive.ui.prevalent;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.PrevalentReq;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.PopularListWrapBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.List;

import app.net.HttpRequests;
import viewmodel.BaseViewModel;

/**
 * Popular users by country, the "hot" greeting banner and the greetings sent from them; the
 * listeners of the prevalent package publish the greetings.
 */
public class PrevalentViewModel extends BaseViewModel {
    /**
     * The tree does not hold the encoded paths of these requests; the API stand-in answers them
     * under these names.
     */
    public static final String POPULAR_PATH = "/main/popular";
    public static final String HOT_BANNER_PATH = "/main/hotBanner";

    /**
     * Popular-list answers and errors. The banner and greetings have their own streams.
     */
    public MutableLiveData<PopularListWrapBean> popularLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> errorLiveData = new MutableLiveData<>();
    /**
     * Posted when each page request starts, with its URL.
     */
    public MutableLiveData<UrlData> urlLiveData = new MutableLiveData<>();
    public MutableLiveData<GetRandomUser4Banner> bannerLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> bannerErrorLiveData = new MutableLiveData<>();
    public MutableLiveData<HelloRe> helloLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> sayHiErrorLiveData = new MutableLiveData<>();
    /**
     * The greeting word of a batch greeting that succeeded or failed.
     */
    public MutableLiveData<String> batchSuccessLiveData = new MutableLiveData<>();
    public MutableLiveData<String> batchFailLiveData = new MutableLiveData<>();

    public PrevalentViewModel(Application application) {
        super(application);
    }

    /**
     * The greeting banner: the users to greet and whether today's batch greeting is still open.
     */
    public void loadInitialData() {
        // new Object() is the body, so the request carries no fields.
        HttpRequests.requestSimple(HOT_BANNER_PATH, new Object(), GetRandomUser4Banner.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String url, Object data) {
                bannerLiveData.postValue((GetRandomUser4Banner) data);
            }

            @Override
            public void onFailure(String url, int code, Throwable throwable) {
                // The throwable's message may be null. ErrorData takes it as it is.
                bannerErrorLiveData.postValue(new ErrorData(code, throwable.getMessage(), url));
            }
        });
    }

    /**
     * One page of popular users of a country ("" for all); requestType is "refresh" or "loadmore".
     */
    public void loadPage(int pageNum, int pageSize, String country, String requestType) {
        PrevalentReq req = new PrevalentReq();
        req.country = country;
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        // The list parses as UserBean items and arrives as a List.
        HttpRequests.requestList(POPULAR_PATH, req, UserBean.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onStart(String url) {
                urlLiveData.postValue(new UrlData(url));
            }

            @Override
            public void onSuccess(String url, Object data) {
                // Each answer carries its request and type, so the observer can tell a refresh
                // from more and which page and country it answers.
                PopularListWrapBean bean = new PopularListWrapBean();
                bean.list = (List<UserBean>) data;
                bean.requestType = requestType;
                bean.prevalentReq = req;
                // postValue keeps only the latest value. Two answers posted before the main thread
                // reads would deliver just the second.
                popularLiveData.postValue(bean);
            }

            @Override
            public void onFailure(String url, int code, Throwable throwable) {
                errorLiveData.postValue(new ErrorData(code, throwable.getMessage(), url));
            }
        });
    }
}
