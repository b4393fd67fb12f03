/*
 * Loads the users who visited the profile and hands them to observers. refresh sends one page
 * request: a success posts the list to visitorList, and a failure posts an ErrorData holding the
 * code, the throwable's message and the URL to the inherited errorData. postValue lets the
 * response callbacks run on any thread.
 */
package com.lannelio.blisslive.ui.vip;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.net.HttpRequests;

/**
 * The users who visited my profile, newest first.
 */
public class VisitorsViewModel extends TViewModel<Object> {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String VISITORS_PATH = "/profile/visitors";

    /**
     * Stays unset until the first success; each later success replaces the whole list.
     */
    public MutableLiveData<List<UserBean>> visitorList = new MutableLiveData<>();

    public VisitorsViewModel(Application application) {
        super(application);
    }

    public void refresh() {
        PageReq req = new PageReq();
        // Always page 1 with 100 users, so a second refresh replaces the list rather than adding
        // to it.
        req.pageNum = 1;
        req.pageSize = 100;
        HttpRequests.requestList(VISITORS_PATH, req, UserBean.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String url, Object result) {
                // requestList is given UserBean.class, and its result is cast to a UserBean list
                // without a check.
                visitorList.postValue((List<UserBean>) result);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable throwable) {
                errorData.postValue(new ErrorData(errorCode, throwable.getMessage(), url));
            }
        });
    }
}
