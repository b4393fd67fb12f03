/*
 * Warms Glide's cache with the icon of each pay list item once the request succeeds; the start,
 * failure and finish callbacks do nothing.
 */
package com.lannelio.blisslive.ui.main;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

/**
 * 充值列表加载监听器
 */
public final class PayListLoadListener implements HttpResponeListener {

    /** 主界面 */
    public final MainActivity activity;

    public PayListLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String from) { }

    @Override
    public void onSuccess(String result, Object tag) {
        List<PayListRe> list_pay = (List<PayListRe>) tag;
        // A null tag means there is nothing to preload; an empty list loops zero times.
        if (list_pay != null) {
            for (int i = 0; i < list_pay.size(); i++) {
                String icon = list_pay.get(i).icon;
                // Preloads the pay item icon into Glide's cache
                new RequestOptions();
                // asFile with DiskCacheStrategy.DATA keeps the downloaded source data on disk, and
                // the application context ties the load to the app rather than to the activity's
                // lifecycle.
                RequestBuilder builder = ((RequestBuilder) Glide.with(activity.getApplicationContext()).asFile().diskCacheStrategy(DiskCacheStrategy.DATA)).load(icon);
                builder.preload();
            }
        }
    }

    @Override
    public void onFailure(String error, int code, Throwable exception) { }

    @Override
    public void onFinished() { }

}
