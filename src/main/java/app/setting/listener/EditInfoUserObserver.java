/*
 * Applies a loaded UserBean to the edit-info screen. An empty icon is replaced on the bean itself
 * with a fixed default avatar address. The icon is copied to the activity and the bean is saved as
 * the login user before showUserInfo is called.
 */
package app.setting.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.ui.setting.EditInfoActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;

public final class EditInfoUserObserver implements Observer {

	public final EditInfoActivity activity;

	public EditInfoUserObserver(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object object) {
		UserBean userBean = (UserBean) object;
		EditInfoActivity activity = this.activity;
		if (TextUtils.isEmpty(userBean.icon)) userBean.icon = "http://cdn-account.avatars.example/default_avatar.png";
		activity.iconUrl = userBean.icon;
		KeyValueData.getInstance().setLoginUser(userBean);
		activity.showUserInfo();
	}
}
