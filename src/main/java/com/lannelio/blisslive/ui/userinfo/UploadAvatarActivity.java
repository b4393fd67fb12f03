/*
 * Shows the current user's avatar and lets them upload a new one through the view model shared
 * with the settings screens. All observers are registered before requestUserInfo is called, so the
 * first answer is already handled when it arrives. Any error closes the loading indicator and
 * shows a generic network toast, whatever the cause.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.wooui.activity.WooActivity;

import app.click.ClickDispatcher;
import app.log.ToastUtil;
import binding.UploadAvatarBinding;
import image.ImageLoader;

/**
 * Shows my avatar; the button picks a picture (ClickDispatcher case 21), which is uploaded as the
 * new avatar and shown once the server has it.
 */
public class UploadAvatarActivity extends WooActivity<UserInformationViewModel, UploadAvatarBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = UploadAvatarBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.rootView);
        setTitleText(getString(R.string.profile_title_upload_avatar));
        // Code 21 selects which action ClickDispatcher performs for this activity.
        viewBinding.uploadButton.setOnClickListener(new ClickDispatcher(this, 21));
        viewModel.uploadIconResult.observe(this, new AvatarUploadedObserver(this));
        viewModel.userInfo.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean user) {
                // The target size is read from the view when the answer arrives; before layout
                // both values are 0. The final -1 argument is passed through as it stands.
                ImageLoader.load(self, user.icon, viewBinding.avatarView, viewBinding.avatarView.getWidth(), viewBinding.avatarView.getHeight(), R.mipmap.icon_placeholder, -1);
            }
        });
        // urlData gets an observer that does nothing on purpose.
        viewModel.urlData.observe(this, new UrlDataNoOpObserver());
        viewModel.errorData.observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // Every ErrorData, whatever its url, takes this path, so the toast always reads as
                // a network problem.
                dismissLoading();
                ToastUtil.showToastResource(R.string.network_is_not_available, 0);
            }
        });
        // Called last so each observer above is in place when the answer is posted.
        viewModel.requestUserInfo();
    }
}
