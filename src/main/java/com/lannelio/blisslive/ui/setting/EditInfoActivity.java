package com.lannelio.blisslive.ui.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.WooActivity;

import app.click.ClickDispatcher;
import app.login.dialog.IndexedClickListener;
import app.setting.listener.EditInfoErrorObserver;
import app.setting.listener.EditInfoFinishObserver;
import app.setting.listener.EditInfoFirstWatcher;
import app.setting.listener.EditInfoSecondWatcher;
import app.setting.listener.EditInfoSuccessObserver;
import app.setting.listener.EditInfoUserObserver;
import app.ui.binding.EditProfileBinding;
import image.ImageLoader;

/**
 * Edits the profile of the logged-in user. Save (ClickDispatcher case 16) sends it to the server;
 * the Mine tab shows it from the server on its next resume. binding and viewBinding are the same
 * EditProfileBinding.
 */
public class EditInfoActivity extends WooActivity<UserInformationViewModel, EditProfileBinding> {
    public static final int REQUEST_CODE = 0;
    public ViewBinding binding;
    public String iconUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's layout_ params are ignored until setContentView
        // attaches it.
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_edit_info, null);
        // viewBinding must be set before setContentView and the listeners below, because every
        // later step reads it.
        viewBinding = new EditProfileBinding(root, (EditText) root.findViewById(R.id.et_nickname),
                (EditText) root.findViewById(R.id.et_age), (ImageView) root.findViewById(R.id.iv_avatar),
                (TextView) root.findViewById(R.id.tv_gender), (EditText) root.findViewById(R.id.et_height),
                (EditText) root.findViewById(R.id.et_weight), (TextView) root.findViewById(R.id.tv_save),
                (EditText) root.findViewById(R.id.et_sign));
        binding = viewBinding;
        setContentView(root);

        // Back hides the keyboard before closing (IndexedClickListener case 16).
        findViewById(R.id.iv_back).setOnClickListener(new IndexedClickListener(this, 16));
        viewBinding.saveText.setOnClickListener(new ClickDispatcher(this, 16));

        // Observers are registered before requestUserInfo so that its reply is delivered to them.
        viewModel.userInfo.observe(this, new EditInfoUserObserver(this));
        viewModel.requestResult.observe(this, new EditInfoSuccessObserver(this));
        viewModel.requestError.observe(this, new EditInfoErrorObserver(this));
        viewModel.errorData.observe(this, new EditInfoFinishObserver(this));

        // Read before showUserInfo, which loads the avatar from iconUrl rather than from the user
        // it fetches.
        iconUrl = KeyValueData.getInstance().getLoginUser().icon;
        showUserInfo();
        // The watchers are added after the fields are filled, and keep height and weight numeric.
        viewBinding.heightInput.addTextChangedListener(new EditInfoFirstWatcher(this));
        viewBinding.weightInput.addTextChangedListener(new EditInfoSecondWatcher(this));
        // Until the reply reaches EditInfoUserObserver, the form shows the stored values.
        viewModel.requestUserInfo();
    }

    /**
     * Fills the form from the stored login user.
     */
    public final void showUserInfo() {
        // The stored login user is read without a null check, so one must exist when this runs.
        UserBean user = KeyValueData.getInstance().getLoginUser();
        // The same placeholder is shown while loading and when loading fails.
        ImageLoader.load(this, iconUrl, viewBinding.avatarImage, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        viewBinding.nicknameInput.setText(user.nickname);
        viewBinding.signInput.setText(user.sign);
        // Numbers are shown as text, so an unset age of 0 shows as "0".
        viewBinding.ageInput.setText(String.valueOf(user.age));
        // "2" is a woman, anything else a man.
        viewBinding.genderText.setText("2".equals(user.gender) ? R.string.edit_gender_female : R.string.edit_gender_male);
        viewBinding.heightInput.setText(String.valueOf(user.height));
        viewBinding.weightInput.setText(String.valueOf(user.weight));
    }
}
