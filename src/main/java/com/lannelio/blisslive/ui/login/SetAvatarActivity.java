package com.lannelio.blisslive.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.LoginRe;

import java.io.File;
import java.util.List;

import app.click.ClickDispatcher;
import app.log.ToastUtil;
import app.login.dialog.IndexedClickListener;
import app.ui.binding.AvatarTextBinding;

/**
 * Avatar step after CompleteUserInfoActivity: tapping the avatar picks a picture, upload sends it
 * and logs into IM, skip logs into IM without one. Either way the main screen opens. The LoginRe
 * comes as JSON under "userinfoStr" in the "mBundle" extra.
 */
public class SetAvatarActivity extends BaseLoginActivity<SetAvatarViewModel, AvatarTextBinding> {
    public LoginRe loginRe;
    /** The picked picture, set by AvatarSelectCallback. */
    public List<File> selectedFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("mBundle");
        // Without the extra, loginRe stays null: name and age stay empty and skip does nothing.
        if (bundle != null) {
            loginRe = new Gson().fromJson(bundle.getString("userinfoStr"), LoginRe.class);
        }
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_set_avatar, null, false);
        viewBinding = new AvatarTextBinding(root, root.findViewById(R.id.iv_avatar), root.findViewById(R.id.tv_name),
                root.findViewById(R.id.tv_age));
        setContentView(root);
        // user can be absent from the JSON, so it is checked apart from loginRe.
        if (loginRe != null && loginRe.user != null) {
            viewBinding.nameText.setText(loginRe.user.nickname);
            viewBinding.ageText.setText(String.valueOf(loginRe.user.age));
        }
        // 7 chooses the avatar branch in both listeners: picking a picture, and uploading it.
        viewBinding.avatarImage.setOnClickListener(new IndexedClickListener(this, 7));
        findViewById(R.id.tv_upload).setOnClickListener(new ClickDispatcher(this, 7));
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_skip && loginRe != null) {
            viewModel.skip(loginRe);
        }
    }

    @Override
    public void onDataChanged(LoginRe loginRe) {
        dismissLoading();
        // Both upload and skip end here. openMain closes every login screen.
        openMain();
    }

    @Override
    public void onErrorData(ErrorData model) {
        super.onErrorData(model);
        // super dismisses the loading first.
        ToastUtil.showToastResource(R.string.upload_avatar_failed, Toast.LENGTH_SHORT);
    }
}
