/*
 * Feeds LiveData results into the "mine" fragment's views, with the kind fixed at construction
 * deciding how the event is cast and used. Kind 0 shows the diamond count. Kind 1 ignores its
 * event and asks the view model to reload user info. Kind 2 writes the friend, follow and fan
 * counts, and any other kind may open the avatar upload popup.
 */
package com.lannelio.blisslive.ui.main;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.blisslive.ui.userinfo.AvatarPopup;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.NeedUploadAvatarRsp;
import com.lannelio.woodata.entities.response.UserFollowRe;

import app.tasks.TextFormatter;

/**
 * 我的界面观察者
 */
public final class MineObserver implements Observer<Object> {

    public final int kind;
    public final MineFragment owner;

    public MineObserver(MineFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object event) {
        switch (kind) {
            case 0:
                DiamondRe res = (DiamondRe) event;
                // A count of zero or below hides the label instead of showing it.
                if (res.stone > 0) {
                    TextFormatter.setText(new StringBuilder(), res.stone,"",owner.binding.diamondText);
                    owner.binding.diamondText.setVisibility(View.VISIBLE);
                } else {
                    owner.binding.diamondText.setVisibility(View.GONE);
                }
                break;
            case 1:
                // owner.viewModel must be a UserInformationViewModel or this cast throws.
                UserInformationViewModel viewModel = (UserInformationViewModel) owner.viewModel;
                viewModel.requestUserInfo();
                break;
            case 2:
                UserFollowRe re = (UserFollowRe) event;
                TextFormatter.setText(new StringBuilder(), re.friendNumber, "",owner.binding.friendText);
                TextFormatter.setText(new StringBuilder(), re.followedNumber, "",owner.binding.followText);
                TextFormatter.setText(new StringBuilder(), re.fansNumber, "",owner.binding.fansText);
                break;
            default:
                NeedUploadAvatarRsp needUploadAvatar = (NeedUploadAvatarRsp) event;
                if (needUploadAvatar.showUploadAvatar) {
                    AvatarPopup userInfoHelper = owner.userInfoHelper;
                    // A null window token means the decor view is not attached to a window;
                    // showing a popup then would fail, so nothing is shown.
                    if (userInfoHelper.activity.getWindow().getDecorView().getRootView().getWindowToken() != null) {
                        PopupWindow popupWindow = userInfoHelper.popupWindow;
                        // The popup is also skipped when it is missing, already visible or its
                        // activity is destroyed, so repeated events open it at most once at a
                        // time.
                        if (popupWindow != null && !popupWindow.isShowing() && !userInfoHelper.activity.isDestroyed()) {
                            userInfoHelper.popupWindow.update();
                            userInfoHelper.popupWindow.showAtLocation(userInfoHelper.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    }
                }
                break;
        }
    }

}
