/*
 * Routes clicks from many screens and popups through one listener. The constructor stores an
 * integer type and a target object, and onClick switches on the type, casts the target to the
 * class that type belongs to and runs that screen's action. Actions range from dismissing a popup
 * or finishing an activity to opening a photo picker, toggling a drawer, reloading a list or
 * starting a network request. Each type must be paired with a target of the matching class,
 * because every branch casts without checking. No state is kept beyond the two final fields.
 */
package app.login.dialog;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.blisslive.ui.login.SetAvatarActivity;
import com.lannelio.blisslive.ui.main.IndexFragment;
import com.lannelio.blisslive.ui.main.MatchDiamondListener;
import com.lannelio.blisslive.ui.main.MatchFragment;
import com.lannelio.blisslive.ui.main.MainPopupCallback;
import com.lannelio.blisslive.ui.main.SendToBackRunnable;
import com.lannelio.blisslive.ui.main.MainPushHandler;
import com.lannelio.blisslive.ui.main.UploadPhotoActivity;
import com.lannelio.blisslive.ui.match.MatchQuitDialog;
import com.lannelio.blisslive.ui.match.MatchQuitListener;
import com.lannelio.blisslive.ui.owngift.MyPresentActivity;
import com.lannelio.blisslive.ui.rate.RateActivity;
import com.lannelio.blisslive.ui.report.ReportActivity;
import com.lannelio.blisslive.ui.setting.AboutActivity;
import com.lannelio.blisslive.ui.setting.EditInfoActivity;
import com.lannelio.blisslive.ui.setting.SettingActivity;
import com.lannelio.blisslive.ui.team.TeamMessageActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.blisslive.ui.vip.VisitorsActivity;
import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.woochat.agora.activities.AllowCallListener;
import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.chat.fragment.MessageFragment;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.entities.response.GetPrivateImageConfigRsp;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.BaseWooActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.net.ApiService;
import app.net.HttpRequests;
import app.login.AvatarSelectCallback;
import app.chat.data.PictureSelectHelper;
import app.call.PrivatePhotoDialog;
import app.common.ClickGuard;
import state.AppStateHolder;
import app.ui.binding.MainDrawerBinding;
import app.chat.dialog.ConfirmPopup;
import app.chat.dialog.DiamondBackDialog;
import app.chat.dialog.LoadingDialog;
import app.chat.dialog.RechargeDialog;
import app.chat.dialog.RegisterGuideDialog;
import app.chat.dialog.RetentionDialog;
import app.chat.dialog.UpiPayDialog;
import app.chat.dialog.VipBackDialog;
import app.follow.FollowFragment;
import app.manager.DiamondCheckCallback;
import app.manager.DiamondChecker;
import app.chat.data.AppLogger;
import app.billing.PaymentDialog;
import storage.PreferenceStore;
import app.report.ReportPhotoCallback;
import com.lannelio.blisslive.R;
import app.analytics.Analytics;
import app.ui.binding.PresentBinding;
import app.log.ToastUtil;
import app.vip.VipInfoListener;

public final class IndexedClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target comes first and the type second; for example, new
     * IndexedClickListener(upiPayDialog, 25) makes a click dismiss that dialog's popup.
     */
    public IndexedClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onClick(View view) {
        // Any type outside 5 to 28 falls to default and is treated as a VipBackDialog.
        switch (this.type) {
            case 5:
                ((PaymentDialog) this.target).popupWindow.dismiss();
                return;
            case 6:
                FollowFragment followFragment = (FollowFragment) this.target;
                followFragment.loadUsers();
                return;
            // Opens the photo picker on the activity's self host; the chosen image comes back
            // through AvatarSelectCallback, which holds the activity.
            case 7:
                SetAvatarActivity setAvatarActivity = (SetAvatarActivity) this.target;
                // Throws before the picker is touched if the target is null.
                Objects.requireNonNull(setAvatarActivity);
                PictureSelectHelper pictureSelectHelper = PictureSelectHelper.getInstance();
                BaseWooActivity avatarHost = setAvatarActivity.self;
                AvatarSelectCallback avatarSelectCallback = new AvatarSelectCallback(setAvatarActivity);
                Objects.requireNonNull(pictureSelectHelper);
                PictureSelectHelper.selectPhoto(avatarHost, avatarSelectCallback);
                return;
            // Toggles the left drawer: closes it when open, otherwise opens it, so one button
            // serves both.
            case 8:
                IndexFragment indexFragment = (IndexFragment) this.target;
                MainDrawerBinding mainDrawerBinding = (MainDrawerBinding) indexFragment.binding;
                DrawerLayout drawerLayout = mainDrawerBinding.drawerLayout;
                LinearLayout leftLayout = mainDrawerBinding.leftLayout;
                Objects.requireNonNull(drawerLayout);
                if (drawerLayout.isDrawerOpen(leftLayout)) {
                    mainDrawerBinding.drawerLayout.closeDrawer(mainDrawerBinding.leftLayout);
                    return;
                } else {
                    mainDrawerBinding.drawerLayout.openDrawer(mainDrawerBinding.leftLayout);
                    return;
                }
            // Starts a match. A fast repeated click, or matchEnabled being false, ends the click
            // at once. Otherwise it shows a loading dialog, clears matchEnabled and asks the
            // server whether the user has enough diamonds for a match video chat.
            case 9:
                MatchFragment matchFragment = (MatchFragment) this.target;
                Objects.requireNonNull(matchFragment);
                if (ClickGuard.Holder.INSTANCE.isFastClick()) {
                    return;
                }
                if (matchFragment.matchEnabled) {
                    String loadingText = matchFragment.getResources().getString(R.string.str_loading);
                    FragmentActivity fragmentActivity = matchFragment.getActivity();
                    if (fragmentActivity instanceof BaseWooActivity) {
                        BaseWooActivity wooActivity = (BaseWooActivity) fragmentActivity;
                        LoadingDialog loadingDialog = wooActivity.loadingDialog;
                        // The text is stored even when the dialog's view is not bound yet; it goes
                        // into the title only when bound and not empty.
                        loadingDialog.message = loadingText;
                        if (loadingDialog.binding != null && !TextUtils.isEmpty(loadingText)) {
                            loadingDialog.binding.titleText.setText(loadingText);
                        }
                        // Removing any pending message 10001 before sending it again 200 ms later
                        // leaves just one queued, however quickly clicks arrive.
                        wooActivity.handler.removeMessages(10001);
                        wooActivity.handler.sendEmptyMessageDelayed(10001, 200L);
                    }
                    // Cleared before the request is sent, so a second click during the request
                    // takes the early return at the matchEnabled check.
                    matchFragment.matchEnabled = false;
                    DiamondEnoughReq diamondEnoughReq = new DiamondEnoughReq();
                    diamondEnoughReq.type = "videoChat";
                    diamondEnoughReq.stringId = KeyValueData.getInstance().getLoginUser().userStringId;
                    diamondEnoughReq.match = true;
                    DiamondChecker diamondChecker = DiamondChecker.Holder.INSTANCE;
                    // Listeners are grouped by the fragment's toString and keyed by a fresh
                    // Object, so each click adds its own entry even for the same fragment.
                    // DiamondCheckCallback gets both keys so it can find this entry.
                    String fragmentKey = matchFragment.toString();
                    MatchDiamondListener matchDiamondListener = new MatchDiamondListener(matchFragment);
                    Object listenerKey = new Object();
                    HashMap<Object, DiamondChecker.Listener> hashMap = diamondChecker.listeners.get(fragmentKey);
                    // The inner map is created the first time this fragment key is seen.
                    if (hashMap == null) {
                        hashMap = new HashMap<>();
                        diamondChecker.listeners.put(fragmentKey, hashMap);
                    }
                    hashMap.put(listenerKey, matchDiamondListener);
                    ApiService apiService = ApiService.ApiServiceHolder.instance;
                    DiamondCheckCallback diamondCheckCallback = new DiamondCheckCallback(diamondChecker, fragmentKey, listenerKey);
                    Objects.requireNonNull(apiService.requests);
                    // The reply is parsed as DiamondEnoughRe and handed to diamondCheckCallback.
                    HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/QrgDpefF3jutgjx_-iRmBw==", diamondEnoughReq, DiamondEnoughRe.class, diamondCheckCallback);
                    return;
                }
                return;
            case 10:
                UploadPhotoActivity uploadPhotoActivity = (UploadPhotoActivity) this.target;
                uploadPhotoActivity.choosePhoto();
                return;
            // Finishes the activity held by the quit listener, then dismisses the dialog; with no
            // listener only the dismiss happens. The listener is cast to MatchQuitListener.
            case 11:
                MatchQuitDialog matchQuitDialog = (MatchQuitDialog) this.target;
                MatchQuitDialog.Listener quitListener = matchQuitDialog.listener;
                if (quitListener != null) {
                    ((MatchQuitListener) quitListener).activity.finish();
                }
                matchQuitDialog.dismiss();
                return;
            // Refreshes the tabs first, then moves the pager to its second page, index 1.
            case 12:
                MyPresentActivity myPresentActivity = (MyPresentActivity) this.target;
                myPresentActivity.updateTabs();
                ((PresentBinding) myPresentActivity.viewBinding).viewPager.setCurrentItem(1);
                return;
            case 13:
                // Re-applies the star and tags the activity already holds.
                RateActivity rateActivity = (RateActivity) this.target;
                rateActivity.applyStar(rateActivity.star);
                rateActivity.applyTags(rateActivity.tags);
                return;
            case 14:
                // Opens the picker only while no photo has been chosen; once photoPath is set,
                // clicks do nothing.
                ReportActivity reportActivity = (ReportActivity) this.target;
                if (reportActivity.photoPath == null) {
                    PictureSelectHelper reportPicker = PictureSelectHelper.getInstance();
                    BaseWooActivity reportHost = reportActivity.self;
                    ReportPhotoCallback reportPhotoCallback = new ReportPhotoCallback(reportActivity);
                    Objects.requireNonNull(reportPicker);
                    PictureSelectHelper.selectPhoto(reportHost, reportPhotoCallback);
                    return;
                }
                return;
            case 15:
                AboutActivity aboutActivity = (AboutActivity) this.target;
                Objects.requireNonNull(aboutActivity);
                HtmlActivity.start(aboutActivity, "https://cdn.example/privacy_policy.html");
                return;
            // Hides the soft keyboard from the decor view first, so it is closed before the
            // activity finishes.
            case 16:
                EditInfoActivity editInfoActivity = (EditInfoActivity) this.target;
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(editInfoActivity.getWindow().getDecorView());
                editInfoActivity.finish();
                return;
            case 17:
                SettingActivity settingActivity = (SettingActivity) this.target;
                // AboutActivity is started from the settings activity's stored context field.
                Context settingContext = settingActivity.activity;
                settingContext.startActivity(new Intent(settingContext, AboutActivity.class));
                return;
            case 18:
                TeamMessageActivity teamMessageActivity = (TeamMessageActivity) this.target;
                // Paging is reset to 1 before loading, so the list reloads from the first page.
                teamMessageActivity.page = 1;
                teamMessageActivity.loadMessages();
                return;
            case 19:
                // Reloads data, sets selectedIndex to -1 and checks VIP status again, keyed by the
                // activity's toString; the result goes to VipInfoListener.
                VipActivity vipActivity = (VipActivity) this.target;
                vipActivity.loadData();
                vipActivity.selectedIndex = -1;
                AppLogger.InstanceHolder.instance.checkVip(vipActivity.toString(), new VipInfoListener(vipActivity));
                return;
            case 20:
                VisitorsActivity visitorsActivity = (VisitorsActivity) this.target;
                Objects.requireNonNull(visitorsActivity);
                // The analytics page source is set before VipActivity opens, with false as its
                // second argument.
                Analytics.Holder.instance.pageSource = "visitor_Unlock";
                VipActivity.start(visitorsActivity.self, false);
                return;
            case 21:
                // Answers a preview call. It flags the activity to ignore hang-up and marks it
                // destroyed, stops the ring animation and sound, reports the strategy event once,
                // then asks the server to allow a video call.
                PreviewVideoStrategyActivity previewVideoStrategyActivity = (PreviewVideoStrategyActivity) this.target;
                previewVideoStrategyActivity.ignoreHangUp = true;
                previewVideoStrategyActivity.destroyed = true;
                Animator animator = previewVideoStrategyActivity.ringAnimator;
                if (animator != null) {
                    // Listeners are removed before cancel, so cancelling does not run their cancel
                    // or end callbacks.
                    animator.removeAllListeners();
                    previewVideoStrategyActivity.ringAnimator.cancel();
                }
                // The finished flag stops the event from being reported twice; it is set even when
                // the extension lacks either id.
                if (!previewVideoStrategyActivity.finished && previewVideoStrategyActivity.strategyMessage != null) {
                    Map<String, Object> remoteExtension = previewVideoStrategyActivity.strategyMessage.getRemoteExtension();
                    if (remoteExtension != null && remoteExtension.containsKey("strategyId") && remoteExtension.containsKey("userId")) {
                        // Both values are cast to Integer and widened to long; a value of another
                        // type would throw ClassCastException.
                        Integer num = (Integer) remoteExtension.get("strategyId");
                        Integer num2 = (Integer) remoteExtension.get("userId");
                        if (!(num == null || num2 == null)) {
                            MainPushHandler strategyReporter = AppStateHolder.Holder.INSTANCE.mainPushHandler;
                            long intValue = (long) num.intValue();
                            long intValue2 = (long) num2.intValue();
                            Objects.requireNonNull(strategyReporter);
                            MainPushHandler.reportEvent(intValue, intValue2, "answer_cover_video");
                        }
                    }
                    previewVideoStrategyActivity.finished = true;
                }
                AVChatSoundPlayer.instance().stop();
                // The server's reply goes to AllowCallListener, built on this activity.
                ApiService.ApiServiceHolder.instance.allowCall(new AllowCallReq(previewVideoStrategyActivity.user.imId, "videoChat"), previewVideoStrategyActivity, new AllowCallListener(previewVideoStrategyActivity));
                return;
            case 22:
                PrivatePhotoDialog privatePhotoDialog = (PrivatePhotoDialog) this.target;
                // Dismisses the dialog first, then, if a listener is set, lets the message
                // fragment consume the private photo message and updates the stored prompt count.
                privatePhotoDialog.dismiss();
                PrivatePhotoDialog.Listener listener = privatePhotoDialog.listener;
                if (listener != null) {
                    // The listener is cast to MessageFragment.PrivatePhotoCallback, whose fragment
                    // and message fields drive the rest.
                    MessageFragment.PrivatePhotoCallback privatePhotoCallback = (MessageFragment.PrivatePhotoCallback) listener;
                    MessageFragment messageFragment = privatePhotoCallback.fragment;
                    IMMessage iMMessage = privatePhotoCallback.message;
                    messageFragment.consumePrivatePhoto(iMMessage);
                    GetPrivateImageConfigRsp getPrivateImageConfigRsp = privatePhotoCallback.fragment.privateImageConfig;

                    // If the config does not always prompt, showPriPhotoDialogCount goes up by
                    // one; an unset count reads 0, so the first such click stores 1. If it always
                    // prompts, the count is reset to 0. With no config the count is left alone.
                    if (getPrivateImageConfigRsp != null && !getPrivateImageConfigRsp.alwaysPrompt) {
                        PreferenceStore.Holder.INSTANCE.preferences.edit().putInt("showPriPhotoDialogCount", PreferenceStore.Holder.INSTANCE.preferences.getInt("showPriPhotoDialogCount", 0) + 1).apply();
                        return;
                    } else if (getPrivateImageConfigRsp != null && getPrivateImageConfigRsp.alwaysPrompt) {
                        PreferenceStore.Holder.INSTANCE.preferences.edit().putInt("showPriPhotoDialogCount", 0).apply();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 23:
                ConfirmPopup confirmPopup = (ConfirmPopup) this.target;
                // The listener gets the popup window itself.
                ConfirmPopup.ConfirmListener confirmListener = confirmPopup.listener;
                // The popup goes to the listener. With no listener, the click does nothing
                // and the popup stays open.
                if (confirmListener != null) {
                    confirmListener.onDismiss(confirmPopup.popupWindow);
                    return;
                }
                return;
            case 24:
                // Runs the listener's onCancel, dismisses the popup, then finishes the host
                // activity; with no listener, the popup and the activity still close.
                DiamondBackDialog diamondBackDialog = (DiamondBackDialog) this.target;
                VipBackDialog.Listener listener2 = diamondBackDialog.listener;
                if (listener2 != null) {
                    listener2.onCancel();
                }
                diamondBackDialog.popupWindow.dismiss();
                diamondBackDialog.activity.finish();
                return;
            case 25:
                ((UpiPayDialog) this.target).popup.dismiss();
                return;
            case 26:
                // The listener's onCancel runs before the popup closes; with no listener only the
                // dismiss happens.
                RechargeDialog rechargeDialog = (RechargeDialog) this.target;
                RechargeDialog.RechargeDialogListener rechargeDialogListener = rechargeDialog.listener;
                if (rechargeDialogListener != null) {
                    rechargeDialogListener.onCancel();
                }
                rechargeDialog.popup.dismiss();
                return;
            case 27:
                RegisterGuideDialog registerGuideDialog = (RegisterGuideDialog) this.target;
                Objects.requireNonNull(registerGuideDialog);
                // Shows the one_click_suc string through ToastUtil with 0 as its second argument,
                // then closes the popup.
                ToastUtil.showToastResource(R.string.one_click_suc, 0);
                registerGuideDialog.popup.dismiss();
                return;
            case 28:
                RetentionDialog retentionDialog = (RetentionDialog) this.target;
                RetentionDialog.Listener listener3 = retentionDialog.listener;
                if (listener3 != null) {
                    // The listener is assumed to be MainPopupCallback. Its action is posted
                    // 200 ms later on the activity handler, after the dismiss below.
                    MainPopupCallback retentionDialogListener = (MainPopupCallback) listener3;
                    retentionDialogListener.activity.handler.postDelayed(new SendToBackRunnable(retentionDialogListener), 200);
                }
                retentionDialog.popup.dismiss();
                return;
            default:
                // Same order as type 24: the listener's onCancel, then the popup dismiss, then the
                // activity finish.
                VipBackDialog vipBackDialog = (VipBackDialog) this.target;
                VipBackDialog.Listener listener4 = vipBackDialog.listener;
                if (listener4 != null) {
                    listener4.onCancel();
                }
                vipBackDialog.popupWindow.dismiss();
                vipBackDialog.activity.finish();
                return;
        }
    }
}
