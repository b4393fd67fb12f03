/*
 * Creates an activity's view model by reflection in onCreate, after the base activity setup has
 * run. The class comes from the generic arguments. ViewModelProvider with the application's
 * AndroidViewModelFactory supplies the instance, so the activity's ViewModelStore returns the same
 * one across configuration changes.
 */
package com.lannelio.wooui.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.ui.setting.AboutActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import viewmodel.BaseViewModel;

/**
 * Creates the view model from the first generic argument of the nearest parameterized superclass. AboutActivity
 * gets no view model.
 */
public class WooActivity<VM extends BaseViewModel, VB extends ViewBinding> extends BaseWooActivity {
    public VM viewModel;
    public VB viewBinding;

    public boolean shouldCreateViewModel() {
        return !(this instanceof AboutActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves viewModel null, which SingleDataActivity checks before observing.
        if (!shouldCreateViewModel()) {
            return;
        }
        this.viewModel = null;
        // The superclass chain is walked up to the nearest parameterized superclass. Only a class
        // with no parameterized superclass gets a plain BaseViewModel.
        Class<?> cls = getClass();
        Type genericSuperclass = cls.getGenericSuperclass();
        // For example, take Bar extends Foo, where Foo extends SingleDataActivity<MyVM, MyBinding,
        // User>. Bar's generic superclass is the raw class Foo, so the loop steps up once, and
        // Foo's superclass is parameterized with MyVM as argument 0.
        while (!(genericSuperclass instanceof ParameterizedType) && cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            genericSuperclass = cls.getGenericSuperclass();
        }
        if (genericSuperclass instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
            // The cast holds only when argument 0 is a concrete class. A type variable or
            // parameterized type there throws ClassCastException.
            Class<VM> classTArg = (Class<VM>) actualTypeArguments[0];
            Application application = getApplication();
            if (application == null) {
                throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
            }
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
            this.viewModel = (VM) new ViewModelProvider(getViewModelStore(), factory).get(classTArg);
            return;
        }
        Application application2 = getApplication();
        if (application2 == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        ViewModelProvider.AndroidViewModelFactory factory2 = ViewModelProvider.AndroidViewModelFactory.getInstance(application2);
        // Reached only when the walk up to Object found no parameterized superclass.
        this.viewModel = (VM) new ViewModelProvider(getViewModelStore(), factory2).get(BaseViewModel.class);
    }
}
