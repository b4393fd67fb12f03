package com.lannelio.wooui.viewmodel;

import android.app.Application;

import com.lannelio.woodata.entities.request.PageReq;
import com.lannelio.woodata.entities.response.PageRe;

/**
 * Paged list: load() requests the page in pageReq and posts it to resultData.
 */
public abstract class ListViewModel<RS> extends TViewModel<PageRe<RS>> {
    /**
     * The request the next load() reads; whatever page it names at that moment is the one fetched.
     */
    public PageReq pageReq = new PageReq();

    public ListViewModel(Application application) {
        super(application);
    }

    public abstract void load();
}
