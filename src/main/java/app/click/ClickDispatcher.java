/*
 * Dispatches a view click to one of many screen actions, chosen by the integer index given at
 * construction and applied to the target object given with it. Each case casts the target to the
 * one type that case expects. It then either changes the UI directly or builds a request and sends
 * it through the shared ApiService instance. UI changes include switching pages, dismissing
 * dialogs and popups, and refreshing view models. Requests go out with a listener that receives
 * the response. Index and target must be paired correctly by whoever creates the listener, since a
 * mismatch fails with a ClassCastException on the first click.
 */
package app.click;

import ui.fragment.FragmentHolder;
import app.chat.input.MsgBoxFragment;
import app.dialog.ConfirmDialog;
import app.log.ToastUtil;
import app.match.MatchRechargeDialog;
import app.login.AvatarUploadCallback;
import app.login.FacebookLogin;
import app.net.ApiService;
import app.net.HttpRequests;
import app.chat.data.PictureSelectHelper;
import app.rate.RateResponseListener;
import app.setting.listener.SystemMsgListener;
import app.setting.listener.UnbindFacebookCallback;
import app.setting.listener.UserInfoRequestListener;
import app.ui.binding.EditProfileBinding;
import app.ui.binding.ExtraTabBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.PresentBinding;
import app.ui.binding.RateBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.UserInfoBinding2;
import app.ui.binding.UserInfoBinding3;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.follow.FollowActivity;
import com.lannelio.blisslive.ui.login.SetAvatarActivity;
import com.lannelio.blisslive.ui.login.SetAvatarViewModel;
import com.lannelio.blisslive.ui.main.IndexFragment;
import com.lannelio.blisslive.ui.main.IndexViewModel;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.main.MainPopup;
import com.lannelio.blisslive.ui.match.MatchDialog;
import com.lannelio.blisslive.ui.owngift.MyPresentActivity;
import com.lannelio.blisslive.ui.rate.RateActivity;
import com.lannelio.blisslive.ui.setting.AboutActivity;
import com.lannelio.blisslive.ui.setting.EditInfoActivity;
import com.lannelio.blisslive.ui.setting.SystemMsgActivity;
import com.lannelio.blisslive.ui.setting.SystemMsgViewModel;
import com.lannelio.blisslive.ui.setting.UserInformationActivity;
import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.blisslive.ui.userinfo.AvatarPickResultCallback;
import com.lannelio.blisslive.ui.userinfo.AvatarPopup;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.blisslive.ui.userinfo.UploadAvatarActivity;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.RecentVisitorsActivity;
import com.lannelio.blisslive.ui.vip.VisitorsActivity;
import com.lannelio.blisslive.ui.vip.VisitorsViewModel;
import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.activities.VideoCallFollowCallback;
import com.lannelio.woochat.agora.activities.VideoCallUserCallback;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.chat.activitys.P2PMoreActivity;
import com.lannelio.woochat.custom.HasRateListeners;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.FollowReq;
import com.lannelio.woodata.entities.request.RateReq;
import com.lannelio.woodata.entities.request.SystemMsgReq;
import com.lannelio.woodata.entities.request.UnbindReq;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.entities.response.SystemMsgRe;
import com.lannelio.woodata.entities.vmbean.RateTagBean;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.BaseWooActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Routes a click to the handler selected by {@code index}, acting on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the case in onClick; it is fixed at construction, so one instance performs the same
     * action on every click.
     */
    public final int index;
    /**
     * Object the chosen case acts on; its runtime type must match the cast used by the case for
     * index, or the click throws ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come target first, then index; nothing here checks that the two belong together.
     */
    public ClickDispatcher(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    /**
     * Every case returns after its work, so exactly one action runs per click; the view argument
     * is used only by case 16.
     */
    @Override
    public final void onClick(View view) {
        // Indexes 0 to 5 have no case, so they fall to default and treat the target as a
        // MsgBoxFragment, as does any other unlisted value.
        switch (this.index) {
            // Moves the follow pager to its second page and keeps the selected tab and title in
            // step, using index 1 for all three calls.
            case 6:
                FollowActivity followActivity = (FollowActivity) this.target;
                ((TabPagerBinding) followActivity.viewBinding).pager.setCurrentItem(1);
                followActivity.selectTab(1);
                followActivity.setTitleText(followActivity.titles.get(1));
                return;
            case 7:
                // Uploads the chosen avatar only after two guards: a LoginRe must already be
                // present, else a network-unavailable toast appears, and the first selected file
                // must be non-null, else the user is asked to pick a picture.
                SetAvatarActivity setAvatarActivity = (SetAvatarActivity) this.target;
                if (setAvatarActivity.loginRe == null) {
                    String string = setAvatarActivity.getString(R.string.network_is_not_available);
                    // Duration 0 is Toast.LENGTH_SHORT, the same short duration passed by every
                    // other toast in this method.
                    Toast makeText = Toast.makeText(setAvatarActivity, string, 0);
                    makeText.setText(string);
                    makeText.show();
                    return;
                }
                List<File> list = setAvatarActivity.selectedFiles;
                if (list == null || list.get(0) == null) {
                    String string2 = setAvatarActivity.getResources().getString(R.string.please_select_picture);
                    Toast makeText2 = Toast.makeText(setAvatarActivity, string2, 0);
                    makeText2.setText(string2);
                    makeText2.show();
                    return;
                }
                // Loading is shown only once both guards pass, so a rejected click never leaves
                // the spinner visible.
                setAvatarActivity.showLoading();
                SetAvatarViewModel setAvatarViewModel = (SetAvatarViewModel) setAvatarActivity.viewModel;
                File file = setAvatarActivity.selectedFiles.get(0);
                LoginRe loginRe = setAvatarActivity.loginRe;
                HttpRequests httpRequests = ApiService.ApiServiceHolder.instance.requests;
                // Sends the first selected file under the name icon and decodes the reply as
                // ModifyUserIcon; AvatarUploadCallback receives the view model and the LoginRe
                // read above.
                HttpRequests.uploadFile("/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=", "icon", file, ModifyUserIcon.class, new AvatarUploadCallback(setAvatarViewModel, loginRe));
                return;
            case 8:
                // Asks the index view model to reload its data.
                FragmentHolder indexFragment = (IndexFragment) this.target;
                ((IndexViewModel) indexFragment.viewModel).refresh();
                return;
            case 9:
                ((MainBinding) ((MainActivity) this.target).viewBinding).viewPager.setCurrentItem(2, false);
                return;
            case 10:
                MainPopup mainPopup = (MainPopup) this.target;
                // Opens the popup below the binding's anchor view, offset 0 pixels across and 20
                // pixels down.
                mainPopup.popupWindow.showAsDropDown(((ExtraTabBinding) mainPopup.binding).anchorView, 0, 20, 1);
                return;
            case 11:
                // Closes the match dialog.
                MatchDialog matchDialog = (MatchDialog) this.target;
                MatchDialog.Callback callback = matchDialog.callback;
                matchDialog.dismiss();
                return;
            case 12:
                // Opens the diamond screen from the recharge dialog's context, with false as the
                // start flag.
                DiamondActivity.start(((MatchRechargeDialog) this.target).getContext(), false);
                return;
            case 13:
                ((MyPresentActivity) this.target).resetTabs();
                ((PresentBinding) ((MyPresentActivity) this.target).viewBinding).viewPager.setCurrentItem(0);
                return;
            case 14:
                // Submits a rating for the shown user. With no user bean the click does nothing; a
                // score of 0 or no checked tag each stops with a toast before any request is made.
                RateActivity rateActivity = (RateActivity) this.target;
                UserBean userBean = rateActivity.userBean;
                if (userBean != null) {
                    if (rateActivity.score == 0.0f) {
                        ToastUtil.showToastResource(R.string.select_rate_score, 0);
                        return;
                    }
                    BaseQuickAdapter baseQuickAdapter = rateActivity.adapter;
                    boolean hasCheckedTag = false;
                    if (baseQuickAdapter != null) {
                        // Scans the tags only until the first checked one; a missing adapter
                        // counts as no checked tag.
                        Iterator it = baseQuickAdapter.getData().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (((RateTagBean) it.next()).check) {
                                hasCheckedTag = true;
                                break;
                            }
                        }
                    }
                    if (!hasCheckedTag) {
                        ToastUtil.showToastResource(R.string.select_rate_label, 0);
                        return;
                    }
                    ((RateBinding) rateActivity.viewBinding).loadingView.setVisibility(0);
                    // The activity's toString is the key under which its response listener is
                    // stored.
                    String tag = rateActivity.toString();
                    String ratedUserId = userBean.userStringId;
                    // The float score is truncated toward zero, so 4.5 becomes 4 and a score of
                    // 0.5, which passes the zero check, becomes 0.
                    int rating = (int) rateActivity.score;
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    BaseQuickAdapter tagAdapter = rateActivity.adapter;
                    if (tagAdapter != null) {
                        // Collects the id of every checked tag in adapter order; tags id 3
                        // checked, id 5 unchecked, id 8 checked give the list [3, 8].
                        Iterator it2 = tagAdapter.getData().iterator();
                        while (it2.hasNext()) {
                            RateTagBean next = (RateTagBean) it2.next();
                            if (next.check) {
                                arrayList.add(Integer.valueOf(next.id));
                            }
                        }
                    }
                    RateResponseListener rateResponseListener = new RateResponseListener(rateActivity);
                    HasRateListeners hasRateListeners = HasRateListeners.SingletonHolder.instance;
                    // Gets or creates the inner map for this key in the shared HasRateListeners
                    // singleton, then stores the listener under the same key; a repeat click
                    // replaces the earlier listener because HashMap.put overwrites.
                    HashMap hashMap = (HashMap) hasRateListeners.listenersByKey.get(tag);
                    if (hashMap == null) {
                        HashMap hashMap2 = new HashMap();
                        hasRateListeners.listenersByKey.put(tag, hashMap2);
                        hashMap = hashMap2;
                    }
                    hashMap.put(tag, rateResponseListener);
                    ApiService apiService = ApiService.ApiServiceHolder.instance;
                    // The third request argument is an empty string in this path.
                    RateReq rateReq = new RateReq(ratedUserId, rating, "", arrayList);
                    HttpRequests httpRequests2 = apiService.requests;
                    HttpRequests.requestSimple("/qChluWaa-OfoJB1PJ9knkw==/qChluWaa-OfoJB1PJ9knkw==", rateReq, Object.class, rateResponseListener);
                    return;
                }
                return;
            case 15:
                // Opens a fixed agreement page in the in-app HTML screen.
                HtmlActivity.start((AboutActivity) this.target, "https://cdn.docs-host.example/app/user_agreement.html");
                return;
            case 16:
                // Saves the edited profile: nickname, icon, sign, height and weight are set on the
                // user returned by getLoginUser, and that object is sent as the request body.
                EditInfoActivity editInfoActivity = (EditInfoActivity) this.target;
                // Hides the keyboard before the profile is read.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
                editInfoActivity.showLoading();
                UserInformationViewModel userInformationViewModel = editInfoActivity.viewModel;
                String nickname = ((EditProfileBinding) editInfoActivity.viewBinding).nicknameInput.getText().toString();
                String icon = editInfoActivity.iconUrl;
                String sign = ((EditProfileBinding) editInfoActivity.viewBinding).signInput.getText().toString();
                // Height and weight are parsed with Integer.valueOf, which throws
                // NumberFormatException for empty or non-numeric text such as "" or "170cm".
                int intValue = Integer.valueOf(((EditProfileBinding) editInfoActivity.viewBinding).heightInput.getText().toString()).intValue();
                int intValue2 = Integer.valueOf(((EditProfileBinding) editInfoActivity.viewBinding).weightInput.getText().toString()).intValue();
                UserBean loginUser = KeyValueData.getInstance().getLoginUser();
                loginUser.nickname = nickname;
                loginUser.icon = icon;
                loginUser.sign = sign;
                loginUser.height = intValue;
                loginUser.weight = intValue2;
                ApiService apiService2 = ApiService.ApiServiceHolder.instance;
                // The listener gets the activity's view model, so the response is handled there
                // rather than in the activity.
                UserInfoRequestListener userInfoRequestListener = new UserInfoRequestListener(userInformationViewModel);
                HttpRequests httpRequests3 = apiService2.requests;
                HttpRequests.requestSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/xZMLj0mfNWYvPrm6A0Pea9CbayFE1QqWBKC_F2Zbplk=", loginUser, Object.class, userInfoRequestListener);
                return;
            case 17:
                ((SystemMsgActivity) this.target).setPageState(SystemMsgActivity.STATE_LOADING);
                SystemMsgViewModel systemMsgViewModel = (SystemMsgViewModel) ((SystemMsgActivity) this.target).viewModel;
                int page = ((SystemMsgActivity) this.target).page;
                int pageSize = ((SystemMsgActivity) this.target).pageSize;
                SystemMsgReq systemMsgReq = new SystemMsgReq();
                systemMsgReq.page = page;
                systemMsgReq.size = pageSize;
                ApiService apiService3 = ApiService.ApiServiceHolder.instance;
                SystemMsgListener systemMsgListener = new SystemMsgListener(systemMsgViewModel);
                HttpRequests httpRequests4 = apiService3.requests;
                HttpRequests.requestSimple("/OuuOqMZYMzbgXxRPhjMOEQ==/NNMMb9kxsddTqA4gcOACRwZYuSrjYxOcnYepCOcSx7o=", systemMsgReq, SystemMsgRe.class, systemMsgListener);
                return;
            case 18:
                // Picks the account-link action from the status label: empty text shows a network
                // toast, text equal to R.string.link starts Facebook login, text equal to
                // R.string.unlink sends an unbind request, and any other text does nothing.
                UserInformationActivity userInformationActivity = (UserInformationActivity) this.target;
                String linkText = ((UserInfoBinding3) userInformationActivity.viewBinding).linkStatusText.getText().toString();
                if (TextUtils.isEmpty(linkText)) {
                    Context applicationContext = userInformationActivity.getApplicationContext();
                    String string3 = userInformationActivity.getResources().getString(R.string.network_is_not_available);
                    Toast makeText3 = Toast.makeText(applicationContext, string3, 0);
                    makeText3.setText(string3);
                    makeText3.show();
                } else if (linkText.equals(userInformationActivity.getResources().getString(R.string.link))) {
                    synchronized (FacebookLogin.class) {
                    }
                    FacebookLogin.login(userInformationActivity);
                } else if (linkText.equals(userInformationActivity.getResources().getString(R.string.unlink))) {
                    UserInformationViewModel userInformationViewModel2 = userInformationActivity.viewModel;
                    UnbindReq unbindReq = new UnbindReq();
                    unbindReq.name = "facebook";
                    ApiService apiService4 = ApiService.ApiServiceHolder.instance;
                    // The unbind result goes to the view model through UnbindFacebookCallback, not
                    // to the activity.
                    UnbindFacebookCallback unbindFacebookCallback = new UnbindFacebookCallback(userInformationViewModel2);
                    HttpRequests httpRequests5 = apiService4.requests;
                    HttpRequests.requestSimple("/ZWxq5y2wpxJ9o-oFs-kiwg==/m4TxhM2GW4YOxSk1b9a1NjfSRW_3avRXsjojirmUY98=", unbindReq, Object.class, unbindFacebookCallback);
                    return;
                }
                return;
            case 19:
                // Closes the dialog held inside the confirm dialog.
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                ConfirmDialog.Callback callback2 = confirmDialog.callback;
                confirmDialog.dialog.dismiss();
                return;
            case 20:
                // Clears the list and hides its container only when the adapter exists and holds
                // at least one item; otherwise nothing changes.
                ItInfoActivity itInfoActivity = (ItInfoActivity) this.target;
                BaseQuickAdapter baseQuickAdapter2 = itInfoActivity.listAdapter;
                if (baseQuickAdapter2 != null && baseQuickAdapter2.getData().size() > 0) {
                    itInfoActivity.listAdapter.setList(null);
                    ((UserInfoBinding2) itInfoActivity.viewBinding).listContainer.setVisibility(8);
                    return;
                }
                return;
            case 21:
                PictureSelectHelper pictureSelectHelper = PictureSelectHelper.getInstance();
                // Photo selection opens from the activity held in self, and the pick result goes
                // to an AvatarPickResultCallback for the same UploadAvatarActivity.
                BaseWooActivity baseWooActivity = ((UploadAvatarActivity) this.target).self;
                AvatarPickResultCallback avatarPickResultCallback = new AvatarPickResultCallback((UploadAvatarActivity) this.target);
                PictureSelectHelper.selectPhoto(baseWooActivity, avatarPickResultCallback);
                return;
            case 22:
                ((AvatarPopup) this.target).popupWindow.dismiss();
                return;
            case 23:
                ((DiamondActivity) this.target).loadData();
                return;
            case 24:
                ((RecentVisitorsActivity) this.target).setPageState(RecentVisitorsActivity.STATE_LOADING);
                ((VisitorsViewModel) ((RecentVisitorsActivity) this.target).viewModel).refresh();
                return;
            case 25:
                ((VisitorsActivity) this.target).setPageState(VisitorsActivity.STATE_LOADING);
                ((VisitorsViewModel) ((VisitorsActivity) this.target).viewModel).refresh();
                return;
            case 26:
                // Stops the sound player before finishing, so the sound does not outlive the
                // preview screen.
                AVChatSoundPlayer.getInstance().stop();
                ((PreviewVideoStrategyActivity) this.target).finish();
                return;
            case 27:
                // The target here is a VideoCallUserCallback, not an activity; the call activity
                // comes from its field.
                RtcVideoCallActivity rtcVideoCallActivity = ((VideoCallUserCallback) this.target).activity;
                // Follows the call's remote user by string id; requestObject also receives the
                // activity alongside the VideoCallFollowCallback.
                FollowReq followReq = new FollowReq(rtcVideoCallActivity.remoteUser.userStringId);
                ApiService apiService5 = ApiService.ApiServiceHolder.instance;
                VideoCallFollowCallback videoCallFollowCallback = new VideoCallFollowCallback(rtcVideoCallActivity);
                HttpRequests httpRequests6 = apiService5.requests;
                HttpRequests.requestObject("/6OBrfRkt0gAmzTYDPL6qHQ==/SxDrS7fl0f3eWiorR1asmw==", followReq, Object.class, rtcVideoCallActivity, videoCallFollowCallback);
                return;
            case 28:
                P2PMoreActivity p2PMoreActivity = (P2PMoreActivity) this.target;
                String reportedUserId = p2PMoreActivity.user.userStringId;
                Integer num = 2;
                // Starts a screen by its action string, passing the user's string id and position
                // 2 as extras.
                Intent intent = new Intent("com.lannelio.blisslive.report");
                intent.putExtra("userStringId", reportedUserId);
                intent.putExtra("position", num);
                p2PMoreActivity.startActivity(intent);
                return;
            default:
                // Opens the team message screen by its action string, with no extras attached.
                MsgBoxFragment msgBoxFragment = (MsgBoxFragment) this.target;
                Intent intent2 = new Intent("com.lannelio.blisslive.TeamMessageActivity");
                msgBoxFragment.startActivity(intent2);
                return;
        }
    }
}
