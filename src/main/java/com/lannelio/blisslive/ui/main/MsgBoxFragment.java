/*
 * Runs the message-box screen: it inflates two banners and a connection status bar, embeds a
 * recent-chat list fragment into fl_msg_box and watches the NIM online status. onViewCreated
 * registers EventBus, the status observer and the banner observers and starts a VIP check, and
 * onDestroy undoes those registrations. For a status that won't auto-login, the observer clears
 * the stored token and logs out. For network, unlogged, connecting and logging-in states it shows
 * a message in the bar; any other status hides the bar and refreshes the list. A finished payment
 * runs the VIP check again.
 */
package com.lannelio.blisslive.ui.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ui.fragment.BaseFragment2;
import device.DeviceIds;
import databinding.MsgBoxBinding;
import app.ui.binding.SingleTitleBinding;
import app.session.LogoutHelper;
import app.log.Logger;
import app.log.ToastUtil;
import util.ViewFinder;
import app.chat.data.AppLogger;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.wooui.activity.BaseWooActivity;
import com.youth.banner.Banner;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgBoxFragment extends BaseFragment2<MsgBoxViewModel, MsgBoxBinding, Object> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created only once and reused when the view is rebuilt, so the same list instance is placed
     * back into fl_msg_box.
     */
    public app.chat.input.MsgBoxFragment listFragment;
    /**
     * Registered in onViewCreated and removed in onDestroy; its status-bar branches write through
     * binding.
     */
    public Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            Fragment fragment = MsgBoxFragment.this;
            // Statuses that won't auto-login end the session; each of them goes through
            // LogoutHelper.logout with the host activity.
            if (statusCode.wontAutoLogin()) {
                int defaultValue = DEFAULT_VALUE;
                // The token is blanked before logout so a later start cannot reuse it; commit()
                // writes synchronously, so it is gone before logout runs.
                SharedPreferences.Editor edit = DeviceIds.appContext.getSharedPreferences("Demo", 0).edit();
                edit.putString("token", "");
                edit.commit();
                // A wrong password also shows the login_failed toast; any other kick-out is only
                // logged.
                if (statusCode == StatusCode.PWD_ERROR) {
                    Logger.error("Auth", "user password error");
                    ToastUtil.showToastResource(R.string.login_failed, 0);
                } else {
                    Logger.info("Auth", "Kicked!");
                }
                if (statusCode == StatusCode.DATA_UPGRADE) {
                    fragment.getString(R.string.kickout_encrypt_database);
                    LogoutHelper.logout(fragment.getActivity());
                } else {
                    LogoutHelper.logout(fragment.getActivity());
                }
                // Logs the status description under the fragment's tag after the logout call has
                // been made.
                Logger.info(MsgBoxFragment.this.tag, "kick out desc: ".concat(String.valueOf(statusCode.getDesc())));
            } else if (statusCode == StatusCode.NET_BROKEN) {
                ((MsgBoxBinding) MsgBoxFragment.this.binding).statusBar.innerLayout.setVisibility(0);
                ((MsgBoxBinding) MsgBoxFragment.this.binding).statusBar.titleText.setText(R.string.net_broken);
            } else if (statusCode == StatusCode.UNLOGIN) {
                ((MsgBoxBinding) MsgBoxFragment.this.binding).statusBar.innerLayout.setVisibility(0);
                ((MsgBoxBinding) MsgBoxFragment.this.binding).statusBar.titleText.setText(R.string.Connection_failed);
            } else if (statusCode == StatusCode.CONNECTING) {
                ((MsgBoxBinding) MsgBoxFragment.this.binding).statusBar.innerLayout.setVisibility(0);
                ((MsgBoxBinding) MsgBoxFragment.this.binding).statusBar.titleText.setText(R.string.Connect_now);
            } else if (statusCode == StatusCode.LOGINING) {
                ((MsgBoxBinding) MsgBoxFragment.this.binding).statusBar.innerLayout.setVisibility(0);
                ((MsgBoxBinding) MsgBoxFragment.this.binding).statusBar.titleText.setText(R.string.nim_status_connecting);
            } else {
                ((MsgBoxBinding) MsgBoxFragment.this.binding).statusBar.innerLayout.setVisibility(8);
                // Any status not matched above hides the bar, and the list is asked to refresh if
                // it has been created.
                if (MsgBoxFragment.this.listFragment != null) {
                    MsgBoxFragment.this.listFragment.requestRefresh();
                }
            }
        }
    };

    /**
     * Uses the same look-up-or-throw pattern as the other screens. status_desc_label is searched
     * inside the status bar view rather than the root, and the bar view is passed as both layouts
     * of SingleTitleBinding.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_msg_box, viewGroup, false);
        int i = R.id.banner_novip;
        Banner banner = (Banner) ViewFinder.findChildViewById(i, inflate);
        if (banner != null) {
            i = R.id.banner_vip;
            Banner banner2 = (Banner) ViewFinder.findChildViewById(i, inflate);
            if (banner2 != null) {
                i = R.id.fl_msg_box;
                if (((FrameLayout) ViewFinder.findChildViewById(i, inflate)) != null) {
                    i = R.id.iv_clean;
                    if (((ImageView) ViewFinder.findChildViewById(i, inflate)) != null) {
                        i = R.id.rl_top;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(i, inflate);
                        if (relativeLayout != null) {
                            i = R.id.status_notify_bar;
                            View statusBarView = ViewFinder.findChildViewById(i, inflate);
                            if (statusBarView != null) {
                                i = R.id.status_desc_label;
                                TextView textView = (TextView) ViewFinder.findChildViewById(i, statusBarView);
                                if (textView != null) {
                                    SingleTitleBinding singleTitleBinding = new SingleTitleBinding((LinearLayout) statusBarView, textView, (LinearLayout) statusBarView);
                                    i = R.id.tv_chats;
                                    if (((TextView) ViewFinder.findChildViewById(i, inflate)) != null) {
                                        this.binding = new MsgBoxBinding((LinearLayout) inflate, banner, banner2, relativeLayout, singleTitleBinding);
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                                        // Pushes the top row down by the system status bar height,
                                        // because the screen draws under the status bar.
                                        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
                                        ((MsgBoxBinding) this.binding).topLayout.setLayoutParams(layoutParams);
                                        ((MsgBoxBinding) this.binding).bannerNoVip.addBannerLifecycleObserver(getViewLifecycleOwner());
                                        ((MsgBoxBinding) this.binding).bannerVip.addBannerLifecycleObserver(getViewLifecycleOwner());
                                        return ((MsgBoxBinding) this.binding).root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // Removes the status observer, the VIP callbacks keyed by toString() and the EventBus
        // subscription before the base class tears down.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this.onlineStatusObserver, false);
        AppLogger.InstanceHolder.instance.clearCallbacks(toString());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinishEvent(PayFinishEvent payFinishEvent) {
        // After a payment the VIP check runs again under this fragment's toString() key, and
        // RefreshCallback receives the result.
        AppLogger.InstanceHolder.instance.checkVip(toString(), new RefreshCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BaseWooActivity) getActivity()).setStatusFontDark(true);
    }

    @Override
    public final void onValueChanged(Object o) {
        UserBean userBean = (UserBean) o;
    }

    @Override
    public final void onErrorReceived(ErrorData errorData) {
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // onViewCreated can run again for the same instance while the subscription only ends in
        // onDestroy, and EventBus throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this.onlineStatusObserver, true);
        if (this.listFragment == null) {
            this.listFragment = new app.chat.input.MsgBoxFragment();
        }
        // The list fragment receives the container id and a RecentMsgPreviewProvider before it is
        // committed, so both are set when it first runs.
        this.listFragment.state = R.id.fl_msg_box;
        this.listFragment.listener = new RecentMsgPreviewProvider(this);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // Puts the list into fl_msg_box; the transaction is committed on the next line.
        transaction.replace(R.id.fl_msg_box, this.listFragment, null);
        transaction.commit();
        // The regular and VIP banners each get a data observer and a state observer, all bound to
        // the view lifecycle.
        this.viewModel.bannerData.observe(getViewLifecycleOwner(), new MsgBoxObserver(this, 0));
        this.viewModel.bannerState.observe(getViewLifecycleOwner(), new BannerStateObserver(4));
        this.viewModel.vipBannerData.observe(getViewLifecycleOwner(), new MsgBoxObserver(this, 1));
        this.viewModel.vipBannerState.observe(getViewLifecycleOwner(), new BannerStateObserver(5));
        // The first VIP check starts only after the banner observers are attached.
        AppLogger.InstanceHolder.instance.checkVip(toString(), new RefreshCallback(this));
    }
}
