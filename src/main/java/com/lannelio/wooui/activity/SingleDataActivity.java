/*
 * Routes a view model's three LiveData streams into overridable hooks: resultData goes to
 * onDataChanged through this activity acting as its own Observer, urlData to onUrlData and
 * errorData to onErrorData. Observation is set up in onCreate after super.onCreate has created the
 * view model, and is skipped entirely when no view model exists.
 */
package com.lannelio.wooui.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import androidx.viewbinding.ViewBinding;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.wooui.viewmodel.TViewModel;

public abstract class SingleDataActivity<VM extends TViewModel, VB extends ViewBinding, T> extends WooActivity<VM, VB> implements Observer<T> {
    public Observer<ErrorData> errorObserver;

    @Override
    public final void onChanged(T t) {
        onDataChanged(t);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is null when shouldCreateViewModel returned false, and then no stream is
        // observed.
        VM model = this.viewModel;
        if (model != null) {
            ((TViewModel) model).resultData.observe(this, this);
        }
        // The error observer is kept in a field so subclasses can reach it. Observers are bound to
        // this lifecycle through observe().
        this.errorObserver = new Observer<ErrorData>() {
            @Override
            public final void onChanged(ErrorData data) {
                SingleDataActivity.this.onErrorData(data);
            }
        };
        Observer<UrlData> urlObserver = new Observer<UrlData>() {
            @Override
            public final void onChanged(UrlData data) {
                SingleDataActivity.this.onUrlData(data);
            }
        };
        if (model != null) {
            ((TViewModel) this.viewModel).urlData.observe(this, urlObserver);
            ((TViewModel) this.viewModel).errorData.observe(this, this.errorObserver);
        }
    }

    public void onErrorData(ErrorData data) {
    }

    public void onUrlData(UrlData data) {
    }

    /**
     * Receives each resultData value, including the latest one LiveData delivers when the activity
     * becomes active.
     */
    public abstract void onDataChanged(T t);
}
