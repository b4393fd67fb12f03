package com.lannelio.blisslive.ui.setting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

import app.net.HttpRequests;
import app.setting.listener.BlockListListener;

/**
 * The blocked users; the result is the user whose unblock succeeded.
 */
public class SettingBlocksModel extends TViewModel<BlockUserInfoBeanRe> {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String BLOCK_LIST_PATH = "/setting/blockList";

    /**
     * Holds the loaded list. resultData is kept for one user after an unblock.
     */
    public MutableLiveData<List<BlockUserInfoBeanRe>> blockList = new MutableLiveData<>();

    public SettingBlocksModel(Application application) {
        super(application);
    }

    /**
     * Page numbers start at 1, as the activity passes them.
     */
    public void loadBlockList(int pageNum, int pageSize) {
        PageReq req = new PageReq();
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        HttpRequests.requestList(BLOCK_LIST_PATH, req, BlockUserInfoBeanRe.class, new BlockListListener(this));
    }

    public void onRequestStart(String url) {
        urlData.postValue(new UrlData(url));
    }

    public void onRequestFailed(int code, String msg, String url) {
        errorData.postValue(new ErrorData(code, msg, url));
    }

    /**
     * The posted user is the one the activity removes from its list.
     */
    public void onBlockUserSuccess(BlockUserInfoBeanRe blockInfo) {
        resultData.postValue(blockInfo);
    }
}
