/*
 * Maps a failed say-hi request's error code to a response on the user info screen: a recharge
 * dialog, no feedback at all, or a generic failure toast.
 */
package com.lannelio.blisslive.ui.userinfo;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;

import app.ui.binding.UserInfoBinding2;
import app.chat.dialog.RechargeDialog;
import app.log.ToastUtil;

/**
 * 打招呼错误码处理观察者。
 * <ul>
 *     <li>14 — 弹出充值弹窗</li>
 *     <li>27 — 不提示</li>
 *     <li>其他 — 通用失败提示</li>
 * </ul>
 */
public final class SayHiErrorObserver implements Observer {

    public final ItInfoActivity activity;

    public SayHiErrorObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        switch (((ErrorData) data).code) {
            case 14:
                // Code 14 builds a recharge dialog with the say-hello recharge message, attaches a
                // listener that opens the VIP screen on confirm, and passes the binding's root
                // view to show it.
                RechargeDialog dialog = new RechargeDialog(activity, activity.getString(R.string.five_say_hello_to_recharge));
                dialog.listener = new SayHiRechargeListener(activity);
                dialog.show(((UserInfoBinding2) activity.viewBinding).root);
                break;
            case 27:
                // 不提示
                break;
            default:
                ToastUtil.showToastResource(R.string.sayhi_failed, 0);
                break;
        }
    }
}
