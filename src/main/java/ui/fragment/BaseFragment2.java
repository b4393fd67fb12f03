/*
 * Fragment base that wires three LiveData streams of its view model to the view lifecycle.
 * resultData goes through this class's own Observer implementation to onValueChanged, errorData
 * goes to onErrorReceived, and urlData goes to an observer that ignores it. Observation is bound
 * to getViewLifecycleOwner(), so the observers stop receiving once the view is destroyed and are
 * added again on the next onViewCreated.
 */
package ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.wooui.viewmodel.TViewModel;

public abstract class BaseFragment2<VM extends TViewModel, VB extends ViewBinding, T> extends FragmentHolder<VM, VB> implements Observer<T> {
    public Observer<Object> errorObserver;
    public Observer<Object> urlObserver;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This call must come first, because the parent's onViewCreated is what assigns viewModel.
        super.onViewCreated(view, savedInstanceState);

        if (viewModel != null) {
            viewModel.resultData.observe(getViewLifecycleOwner(), this);
        }

        errorObserver = new Observer<Object>() {
            @Override
            public void onChanged(Object errorData) {
                onErrorReceived((ErrorData) errorData);
            }
        };

        urlObserver = new Observer<Object>() {
            @Override
            public void onChanged(Object urlData) {
                //URL数据在此不做处理
                UrlData data = (UrlData) urlData;
            }
        };

        viewModel.urlData.observe(getViewLifecycleOwner(), urlObserver);
        viewModel.errorData.observe(getViewLifecycleOwner(), errorObserver);
    }

    public void onErrorReceived(ErrorData errorData) {
        //子类可重写以处理错误信息
    }

    @Override
    public final void onChanged(T data) {
        onValueChanged(data);
    }

    public abstract void onValueChanged(T data);
}
