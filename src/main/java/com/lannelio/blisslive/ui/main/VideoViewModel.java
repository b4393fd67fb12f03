/*
 * Keeps the video feed's paging state and the LiveData channels that a screen observes for each
 * request's outcome. load copies the current page into a fresh request, advances pageReq.pageNum
 * only when that page came back non-empty, and posts the page with its request to resultData or an
 * ErrorData to errorLiveData. block and dislike send one request each; dislike publishes its start
 * URL, the disliked video id or an error, while block's outcome goes through VideoHttpListener.
 * Every result is set with postValue, which may be called from any thread.
 */
package com.lannelio.blisslive.ui.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.DislikeVideoReq;
import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.entities.request.ReportReq;
import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.ListViewModel;

import java.util.List;

import app.net.HttpRequests;

/**
 * The video feed, page by page, and the block, dislike and say-hi requests made from it.
 */
public class VideoViewModel extends ListViewModel<List<VideoBean>> {
    /**
     * The tree does not hold the encoded paths of these requests; the API stand-in answers them
     * under these names.
     */
    public static final String VIDEO_LIST_PATH = "/video/list";
    public static final String DISLIKE_PATH = "/video/dislike";
    public static final String REPORT_PATH = "/user/report";

    public MutableLiveData<ErrorData> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<UrlData> urlLiveData = new MutableLiveData<>();
    public MutableLiveData<String> blockLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> blockErrorLiveData = new MutableLiveData<>();
    /**
     * Set by dislike with the request URL when the request starts.
     */
    public MutableLiveData<UrlData> linkLiveData = new MutableLiveData<>();
    /**
     * Holds the id of the last video whose dislike succeeded.
     */
    public MutableLiveData<Integer> dislikeLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> dislikeErrorLiveData = new MutableLiveData<>();
    public MutableLiveData<SayHiBack> sayHiLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> sayHiErrorLiveData = new MutableLiveData<>();

    public VideoViewModel(Application application) {
        super(application);
        // Paging starts at page 1 with 10 videos per page.
        pageReq.pageNum = 1;
        pageReq.pageSize = 10;
    }

    /**
     * Loads the page in pageReq; a non-empty page moves pageReq on to the next one.
     */
    @Override
    public void load() {
        // A copy, so later changes to pageReq do not alter the request in flight and the callback
        // still knows which page it asked for.
        PageReq req = new PageReq();
        req.pageNum = pageReq.pageNum;
        req.pageSize = pageReq.pageSize;
        HttpRequests.requestList(VIDEO_LIST_PATH, req, VideoBean.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String url, Object data) {
                List<VideoBean> list = (List<VideoBean>) data;
                if (!list.isEmpty()) {
                    // Derived from req rather than incrementing pageReq, so two answers for the
                    // same page both set the same next page. Example: page 3 with items sets
                    // pageNum to 4; an empty page 3 leaves it at 3, and the next load asks for
                    // page 3 again.
                    pageReq.pageNum = req.pageNum + 1;
                }
                // Posted even when the list is empty, paired with req so observers can tell which
                // page and size it answers.
                resultData.postValue(new PageRe<>(req, list));
            }

            @Override
            public void onFailure(String url, int code, Throwable throwable) {
                errorLiveData.postValue(new ErrorData(code, throwable.getMessage(), url));
            }
        });
    }

    /**
     * Reports and blocks the user of a video; VideoHttpListener publishes the outcome.
     */
    public void block(String userStringId, int type) {
        ReportReq req = new ReportReq();
        req.userStringId = userStringId;
        req.type = type;
        // The listener gets the user id as well as the view model.
        HttpRequests.requestSimple(REPORT_PATH, req, Object.class, new VideoHttpListener(this, userStringId));
    }

    public void dislike(int videoId) {
        DislikeVideoReq req = new DislikeVideoReq();
        req.videoId = videoId;
        HttpRequests.requestSimple(DISLIKE_PATH, req, Object.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onStart(String url) {
                // Published before the request completes.
                linkLiveData.postValue(new UrlData(url));
            }

            @Override
            public void onSuccess(String url, Object data) {
                // videoId is captured from the parameter, so the observer learns which video the
                // success belongs to.
                dislikeLiveData.postValue(videoId);
            }

            @Override
            public void onFailure(String url, int code, Throwable throwable) {
                dislikeErrorLiveData.postValue(new ErrorData(code, throwable.getMessage(), url));
            }
        });
    }
}
