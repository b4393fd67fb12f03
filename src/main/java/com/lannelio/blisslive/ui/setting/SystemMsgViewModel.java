/*
 * Builds a page request from a page number and size and sends it, with a SystemMsgListener bound
 * to this model to take the answer.
 */
package com.lannelio.blisslive.ui.setting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.request.SystemMsgReq;
import com.lannelio.woodata.entities.response.SystemMsgRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.net.HttpRequests;
import app.setting.listener.SystemMsgListener;

/**
 * Pages of system messages; SystemMsgListener publishes each page into msgList.
 */
public class SystemMsgViewModel extends TViewModel<Object> {
    /**
     * Holds one page at a time, not the list built up so far; SystemMsgActivity appends the pages
     * to its adapter itself.
     */
    public MutableLiveData<List<SystemMsgRe.DataBean>> msgList = new MutableLiveData<>();

    public SystemMsgViewModel(Application application) {
        super(application);
    }

    /**
     * page and size are passed through unchanged; SystemMsgActivity starts at page 1 with a size
     * of 20.
     */
    public void loadMsgList(int page, int size) {
        SystemMsgReq req = new SystemMsgReq();
        req.page = page;
        req.size = size;
        HttpRequests.requestSimple("/OuuOqMZYMzbgXxRPhjMOEQ==/NNMMb9kxsddTqA4gcOACRwZYuSrjYxOcnYepCOcSx7o=", req, SystemMsgRe.class, new SystemMsgListener(this));
    }
}
