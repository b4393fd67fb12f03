package com.lannelio.blisslive.ui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import ui.fragment.BaseFragment2;
import app.setting.listener.UserInfoAvatarCallback;
import app.setting.listener.UserInfoDiamondCallback;
import app.setting.listener.UserInfoFollowCallback;
import app.setting.listener.UserInfoIntegerCallback;
import app.ui.binding.MineBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.net.HttpRequests;
import image.ImageLoader;
import app.chat.data.AppLogger;
import stats.CallManager;
import app.log.ToastUtil;
import util.ViewFinder;

import com.bumptech.glide.Glide;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.blisslive.ui.userinfo.AvatarPopup;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.entities.response.NeedUploadAvatarRsp;
import com.lannelio.woodata.entities.response.UserFollowRe;
import com.lannelio.woodata.event.UnreadMsgEvent;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.BaseWooActivity;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment2<UserInformationViewModel, MineBinding, Object> {
    public static final int DEFAULT_CODE = 0;
    public AvatarPopup userInfoHelper;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUnreadMsgEvent(UnreadMsgEvent unreadMsgEvent) {
        if (unreadMsgEvent.unreadNum > 0) {
            AnimatorSet animatorSet = new AnimatorSet();
            if (!animatorSet.isRunning()) {
                float[] fArr = {1.0f, 0.5f, 1.0f, 0.5f, 1.0f};
                ValueAnimator ofFloat = ObjectAnimator.ofFloat(((MineBinding) this.binding).ivMsgIcon, "scaleX", fArr);
                ValueAnimator ofFloat2 = ObjectAnimator.ofFloat(((MineBinding) this.binding).ivMsgIcon, "scaleY", fArr);
                ofFloat.setRepeatCount(-1);
                ofFloat2.setRepeatCount(-1);
                ofFloat2.setRepeatMode(1);
                ofFloat.setRepeatMode(1);
                animatorSet.play(ofFloat).with(ofFloat2);
                animatorSet.setDuration(2000L);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.start();
            }
            ((MineBinding) this.binding).llMsg.setVisibility(0);
            ((MineBinding) this.binding).tvNewMsg.setText(getResources().getString(R.string.mine_msg, unreadMsgEvent.unreadNum + ""));
            return;
        }
        ((MineBinding) this.binding).llMsg.setVisibility(8);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_own, viewGroup, false);
        int i = R.id.iv_avatar;
        ImageView imageView = (ImageView) ViewFinder.findView(R.id.iv_avatar, inflate);
        if (imageView != null) {
            i = R.id.iv_camera;
            if (((ImageView) ViewFinder.findView(R.id.iv_camera, inflate)) != null) {
                i = R.id.iv_level;
                ImageView imageView3 = (ImageView) ViewFinder.findView(R.id.iv_level, inflate);
                if (imageView3 != null) {
                    i = R.id.iv_msg_back;
                    ImageView imageView4 = (ImageView) ViewFinder.findView(R.id.iv_msg_back, inflate);
                    if (imageView4 != null) {
                        i = R.id.iv_msg_icon;
                        ImageView imageView5 = (ImageView) ViewFinder.findView(R.id.iv_msg_icon, inflate);
                        if (imageView5 != null) {
                            i = R.id.iv_notify;
                            if (((ImageView) ViewFinder.findView(R.id.iv_notify, inflate)) != null) {
                                i = R.id.iv_update;
                                if (((ImageView) ViewFinder.findView(R.id.iv_update, inflate)) != null) {
                                    i = R.id.iv_upload;
                                    ImageView imageView8 = (ImageView) ViewFinder.findView(R.id.iv_upload, inflate);
                                    if (imageView8 != null) {
                                        i = R.id.iv_vip;
                                        ImageView imageView9 = (ImageView) ViewFinder.findView(R.id.iv_vip, inflate);
                                        if (imageView9 != null) {
                                            i = R.id.ll_attention;
                                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(R.id.ll_attention, inflate);
                                            if (linearLayout != null) {
                                                i = R.id.ll_buddy;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findView(R.id.ll_buddy, inflate);
                                                if (linearLayout2 != null) {
                                                    i = R.id.ll_diamond;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findView(R.id.ll_diamond, inflate);
                                                    if (linearLayout3 != null) {
                                                        i = R.id.ll_fans;
                                                        LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findView(R.id.ll_fans, inflate);
                                                        if (linearLayout4 != null) {
                                                            i = R.id.ll_mGift;
                                                            LinearLayout linearLayout5 = (LinearLayout) ViewFinder.findView(R.id.ll_mGift, inflate);
                                                            if (linearLayout5 != null) {
                                                                i = R.id.ll_msg;
                                                                LinearLayout linearLayout6 = (LinearLayout) ViewFinder.findView(R.id.ll_msg, inflate);
                                                                if (linearLayout6 != null) {
                                                                    i = R.id.ll_myLevel;
                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewFinder.findView(R.id.ll_myLevel, inflate);
                                                                    if (linearLayout7 != null) {
                                                                        i = R.id.ll_settings;
                                                                        LinearLayout linearLayout8 = (LinearLayout) ViewFinder.findView(R.id.ll_settings, inflate);
                                                                        if (linearLayout8 != null) {
                                                                            i = R.id.ll_top;
                                                                            LinearLayout linearLayout9 = (LinearLayout) ViewFinder.findView(R.id.ll_top, inflate);
                                                                            if (linearLayout9 != null) {
                                                                                i = R.id.ll_user;
                                                                                LinearLayout linearLayout10 = (LinearLayout) ViewFinder.findView(R.id.ll_user, inflate);
                                                                                if (linearLayout10 != null) {
                                                                                    i = R.id.ll_vip;
                                                                                    LinearLayout linearLayout11 = (LinearLayout) ViewFinder.findView(R.id.ll_vip, inflate);
                                                                                    if (linearLayout11 != null) {
                                                                                        i = R.id.ll_vip_tag;
                                                                                        LinearLayout linearLayout12 = (LinearLayout) ViewFinder.findView(R.id.ll_vip_tag, inflate);
                                                                                        if (linearLayout12 != null) {
                                                                                            i = R.id.ll_visitors;
                                                                                            LinearLayout linearLayout13 = (LinearLayout) ViewFinder.findView(R.id.ll_visitors, inflate);
                                                                                            if (linearLayout13 != null) {
                                                                                                i = R.id.rl_avatar;
                                                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findView(R.id.rl_avatar, inflate);
                                                                                                if (relativeLayout != null) {
                                                                                                    i = R.id.rl_notify;
                                                                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findView(R.id.rl_notify, inflate);
                                                                                                    if (relativeLayout2 != null) {
                                                                                                        i = R.id.tv_attention;
                                                                                                        TextView textView = (TextView) ViewFinder.findView(R.id.tv_attention, inflate);
                                                                                                        if (textView != null) {
                                                                                                            i = R.id.tv_buddy;
                                                                                                            TextView textView2 = (TextView) ViewFinder.findView(R.id.tv_buddy, inflate);
                                                                                                            if (textView2 != null) {
                                                                                                                i = R.id.tv_content;
                                                                                                                TextView textView3 = (TextView) ViewFinder.findView(R.id.tv_content, inflate);
                                                                                                                if (textView3 != null) {
                                                                                                                    i = R.id.tv_diamond;
                                                                                                                    TextView textView4 = (TextView) ViewFinder.findView(R.id.tv_diamond, inflate);
                                                                                                                    if (textView4 != null) {
                                                                                                                        i = R.id.tv_fans;
                                                                                                                        TextView textView5 = (TextView) ViewFinder.findView(R.id.tv_fans, inflate);
                                                                                                                        if (textView5 != null) {
                                                                                                                            i = R.id.tv_name;
                                                                                                                            TextView textView6 = (TextView) ViewFinder.findView(R.id.tv_name, inflate);
                                                                                                                            if (textView6 != null) {
                                                                                                                                i = R.id.tv_new_msg;
                                                                                                                                TextView textView7 = (TextView) ViewFinder.findView(R.id.tv_new_msg, inflate);
                                                                                                                                if (textView7 != null) {
                                                                                                                                    i = R.id.tv_time;
                                                                                                                                    TextView textView8 = (TextView) ViewFinder.findView(R.id.tv_time, inflate);
                                                                                                                                    if (textView8 != null) {
                                                                                                                                        i = R.id.tv_unread;
                                                                                                                                        TextView textView9 = (TextView) ViewFinder.findView(R.id.tv_unread, inflate);
                                                                                                                                        if (textView9 != null) {
                                                                                                                                            i = R.id.tv_visitors;
                                                                                                                                            TextView textView10 = (TextView) ViewFinder.findView(R.id.tv_visitors, inflate);
                                                                                                                                            if (textView10 != null) {
                                                                                                                                                RelativeLayout rootLayout = (RelativeLayout) inflate;
                                                                                                                                                this.binding = new MineBinding(rootLayout, imageView, imageView3, imageView4, imageView5, imageView8, imageView9, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, linearLayout12, linearLayout13, relativeLayout, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                                                                                                return rootLayout;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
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

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        AppLogger.InstanceHolder.instance.clearCallbacks(toString());
    }

    @Override
    public final void onErrorReceived(ErrorData errorData) {
        ToastUtil.showToast(getResources().getString(R.string.network_is_not_available));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        ((BaseWooActivity) getActivity()).setStatusFontDark(false);
        this.viewModel.loadUserInfo();
        UserInformationViewModel userInformationViewModel = (UserInformationViewModel) this.viewModel;
        UserInfoIntegerCallback integerCallback = new UserInfoIntegerCallback(userInformationViewModel);
        HttpRequests.requestSimple("/OuuOqMZYMzbgXxRPhjMOEQ==/lPwUs_CH0S2L_N036xFekw==", new Object(), Integer.class, integerCallback);
        UserInformationViewModel userInformationViewModel2 = (UserInformationViewModel) this.viewModel;
        UserInfoFollowCallback followCallback = new UserInfoFollowCallback(userInformationViewModel2);
        HttpRequests.requestSimple("/6OBrfRkt0gAmzTYDPL6qHQ==/7NVBRNSIJc9crl85b3p27A==", new Object(), UserFollowRe.class, followCallback);
        UserInformationViewModel userInformationViewModel3 = (UserInformationViewModel) this.viewModel;
        UserInfoDiamondCallback diamondCallback = new UserInfoDiamondCallback(userInformationViewModel3);
        HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=", new Object(), DiamondRe.class, diamondCallback);
        UserInformationViewModel userInformationViewModel4 = (UserInformationViewModel) this.viewModel;
        UserInfoAvatarCallback avatarCallback = new UserInfoAvatarCallback(userInformationViewModel4);
        HttpRequests.requestSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/nXPeECdnxElfZ4gocOl4I4LX-rwOmEageRZs_i_r3wg=", new Object(), NeedUploadAvatarRsp.class, avatarCallback);
        AppLogger.InstanceHolder.instance.checkVip(toString(), new VisitorTimeListener(this));
        CallManager.report(6001, "GooglePayUtils", "onPurchaseSuccess", "purchaseToken:22222,req.goodsId:22222,req.aaId:22222,req.orderId:11111");
    }

    @Override
    public final void onViewModelReady() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.userInfoHelper = new AvatarPopup(getActivity());
        Observer<MyLevelRe> levelObserver = new Observer<MyLevelRe>() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(MyLevelRe myLevelRe) {
                if (myLevelRe != null && myLevelRe.level > 0) {
                    Context context = MineFragment.this.getContext();
                    String str = myLevelRe.levelSmallIcon;
                    ImageView imageView = ((MineBinding) MineFragment.this.binding).ivLevel;
                    ImageLoader.loadRequest(Glide.with(context).load(str), imageView, -1, -1, R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
                }
            }
        };
        this.viewModel.myLevel.observe(this, levelObserver);
        this.viewModel.followData.observe(this, new MineObserver(this, 2));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((MineBinding) this.binding).llTop.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
        ((MineBinding) this.binding).llTop.setLayoutParams(layoutParams);
        ((MineBinding) this.binding).llUser.setOnClickListener(new MineClickListener(this, 3));
        ((MineBinding) this.binding).llVip.setOnClickListener(new MineClickListener(this, 4));
        ((MineBinding) this.binding).llDiamond.setOnClickListener(new MineNavigationListener(this, 3));
        ((MineBinding) this.binding).llMGift.setOnClickListener(new MineClickListener(this, 5));
        ((MineBinding) this.binding).llSettings.setOnClickListener(new MineNavigationListener(this, 4));
        ((MineBinding) this.binding).llMsg.setOnClickListener(new MineClickListener(this, 6));
        ((MineBinding) this.binding).rlAvatar.setOnClickListener(new MineNavigationListener(this, 5));
        ((MineBinding) this.binding).ivMsgBack.setOnClickListener(new MineClickListener(this, 7));
        ((MineBinding) this.binding).ivUpload.setOnClickListener(new MineNavigationListener(this, 6));
        ((MineBinding) this.binding).llVisitors.setOnClickListener(new MineClickListener(this, 0));
        ((MineBinding) this.binding).rlNotify.setOnClickListener(new MineNavigationListener(this, 0));
        ((MineBinding) this.binding).llBuddy.setOnClickListener(new MineClickListener(this, 1));
        ((MineBinding) this.binding).llAttention.setOnClickListener(new MineNavigationListener(this, 1));
        ((MineBinding) this.binding).llFans.setOnClickListener(new MineClickListener(this, 2));
        ((MineBinding) this.binding).llMyLevel.setOnClickListener(new MineNavigationListener(this, 2));
        this.viewModel.userInfo.observe(this, new MineLiveDataObserver(this, 0));
        this.viewModel.avatarData.observe(this, new MineObserver(this, 3));
        this.viewModel.unreadCount.observe(this, new MineLiveDataObserver(this, 1));
        this.viewModel.visitorData.observe(this, new MineObserver(this, 1));
        this.viewModel.diamondData.observe(this, new MineObserver(this, 0));
        showUser(KeyValueData.getInstance().getLoginUser());
    }

    public final void showUser(UserBean userBean) {
        Context context = getContext();
        String str = userBean.smallIcon;
        ImageView imageView = ((MineBinding) this.binding).ivAvatar;
        ImageLoader.loadImage(context, str, imageView, imageView.getWidth(), ((MineBinding) this.binding).ivAvatar.getHeight(), R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        ((MineBinding) this.binding).tvName.setText(userBean.nickname);
        ((MineBinding) this.binding).tvContent.setText(String.format(getResources().getString(R.string.id), userBean.userId + ""));
        KeyValueData.getInstance().setLoginUser(userBean);
        ((MineBinding) this.binding).tvVisitors.setVisibility(userBean.recentVisitorSize > 0 ? 0 : 8);
        TextView textView = ((MineBinding) this.binding).tvVisitors;
        textView.setText(userBean.recentVisitorSize + "");
    }

    @Override
    public final void onValueChanged(Object obj) {
        UserBean userBean = (UserBean) obj;
    }
}
