package com.lannelio.blisslive.ui.follow;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.List;

/**
 * One relation list of FollowFragment; FollowHttpListener publishes the users into userList and a
 * failure into errorData.
 */
public class FollowViewModel extends TViewModel<Object> {
    /**
     * Holds no value until FollowHttpListener posts the first answer, so observers are first
     * called only then.
     */
    public MutableLiveData<List<UserBean>> userList = new MutableLiveData<>();

    public FollowViewModel(Application application) {
        super(application);
    }
}
