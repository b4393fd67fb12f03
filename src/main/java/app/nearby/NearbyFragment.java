/*
 * Shows a list of nearby users and lets the user greet, message or video-call each one.
 * onCreateView checks that every required child view exists and builds a ChatListBinding.
 * onViewModelReady then wires the live-data observers, the click handlers and the adapter, and
 * triggers the first list load. List loading goes through NearbyListListener into the view model.
 * Hello requests go through HelloResponseListener, and their results come back through the view
 * model's helloResult and helloError to the observers here. The adapter field is shared by those
 * observers and by every click callback.
 */
package app.nearby;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.call.SayHiSender;
import app.chat.data.AppLogger;
import app.chat.dialog.LoadingDialog;
import app.chat.dialog.RechargeDialog;
import app.log.ToastUtil;
import app.net.ApiService;
import app.net.HttpRequests;
import app.ui.binding.ChatListBinding;

import adapter.NearbyAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.nearby.NearbyViewModel;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.NearbyBean;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.NearbyRequest;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.activity.BaseWooActivity;

import java.util.List;

import ui.fragment.BaseFragment2;

import stats.CallManager;

import loading.LoadingStateBinding;


import empty.EmptyStateBinding;

import util.ViewFinder;

/**
 * Nearby fragment.
 */
public class NearbyFragment extends BaseFragment2<NearbyViewModel, ChatListBinding, Object> {
    /**
     * Created in onViewModelReady. Row positions from clicks and from hello results index into its
     * current items.
     */
    public NearbyAdapter adapter;

    public static final int INITIAL_VALUE = (0);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated with attachToRoot false, so the returned root is attached by the fragment
        // framework.
        View view = inflater.inflate(R.layout.fragment_nearby, group, false);
        // missingId always holds the id of the view checked next, so a failed lookup names exactly
        // that view. For example, if iv_empty and llt_loading exist but llt_network does not, the
        // message names llt_network.
        int missingId = R.id.iv_empty;
        // iv_empty and tv_title are only checked for presence; neither is passed into the binding.
        if ((ImageView) ViewFinder.findChildViewById(R.id.iv_empty, view) != null) {
            missingId = R.id.llt_loading;
            View loadingView = ViewFinder.findChildViewById(R.id.llt_loading, view);
            if (loadingView != null) {
                LoadingStateBinding loadingBinding = LoadingStateBinding.bind(loadingView);
                missingId = R.id.llt_network;
                View networkView = ViewFinder.findChildViewById(R.id.llt_network, view);
                if (networkView != null) {
                    LinearLayout networkLayout = (LinearLayout) networkView;
                    // The same LinearLayout fills both constructor slots of EmptyStateBinding.
                    EmptyStateBinding networkBinding = new EmptyStateBinding(networkLayout, networkLayout);
                    missingId = R.id.llt_nodata;
                    LinearLayout noDataLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.llt_nodata, view);
                    if (noDataLayout != null) {
                        missingId = R.id.rv_nearby;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_nearby, view);
                        if (recyclerView != null) {
                            missingId = R.id.tv_title;
                            if ((TextView) ViewFinder.findChildViewById(R.id.tv_title, view) != null) {
                                // The cast succeeds only if the inflated root is a RelativeLayout.
                                RelativeLayout root = (RelativeLayout) view;
                                binding = new ChatListBinding(root, loadingBinding, networkBinding, noDataLayout, recyclerView);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent; getResourceName turns the id into its
        // resource name for the message.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the toolbar view and hides the bottom and empty layouts before requesting, so a retry
     * from either layout hides the one that was tapped. The request is a NearbyRequest built with
     * 50, and NearbyListListener forwards start, data and failure to the view model.
     */
    public final void loadNearby() {
        ((ChatListBinding) binding).toolbar.getRoot().setVisibility(View.VISIBLE);
        ((ChatListBinding) binding).bottomLayout.setVisibility(View.GONE);
        ((ChatListBinding) binding).emptyLayout.root.setVisibility(View.GONE);
        NearbyViewModel nearbyViewModel = (NearbyViewModel) viewModel;
        NearbyRequest request = new NearbyRequest(50);
        NearbyListListener listener = new NearbyListListener(nearbyViewModel);
        HttpRequests.requestList("/WGmq9Vu1s_lCuLgGgjWEEw==/UHs0YTaDwQcbkn-dFzRi4ovFX2v0QQRAWxlgQZGJdSg=", request, NearbyBean.class,
                listener);
    }

    @Override
    public final void onViewModelReady() {
        // Both observers use the view lifecycle owner, so they stop receiving values once the view
        // is destroyed.
        viewModel.helloResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                HelloRe helloRe = (HelloRe) t;
                ToastUtil.showToastResource(R.string.nice_to_meet_you, 0);
                // helloRe.position was set by HelloResponseListener to the tapped row; nothing
                // happens when getItem returns null for it.
                if (adapter.getItem(helloRe.position) != null) {
                    ((NearbyBean) adapter.getItem(helloRe.position)).hi = true;
                    // Setting hi and refreshing every row lets the adapter redraw that row as
                    // already greeted.
                    adapter.notifyDataSetChanged();
                    NearbyBean target = (NearbyBean) adapter.getItem(helloRe.position);
                    // After the server accepts the hello, a P2P text message with the localized hi
                    // string goes to the user's imId along with their country; SayHiCallback
                    // ignores the outcome.
                    SayHiSender.transformAndSend(
                            MessageBuilder.createTextMessage(
                                    target.imId,
                                    SessionTypeEnum.P2P,
                                    NearbyFragment.this.getString(R.string.hi)
                            ),
                            target.country,
                            new SayHiCallback()
                    );
                }
            }
        });
        viewModel.helloError.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object t) {
                ErrorData error = (ErrorData) t;
                // Code 14 offers a recharge dialog whose confirm opens the VIP page. Code 27 marks
                // the row as greeted, as a success does, but sends no message. Any other code
                // shows a generic failure toast.
                if (error.code == 14) {
                    RechargeDialog dialog = new RechargeDialog(getActivity(), getString(R.string.five_say_hello_to_recharge));
                    dialog.listener = new VipPromptListener(NearbyFragment.this);
                    dialog.show(((ChatListBinding) NearbyFragment.this.binding).rootLayout);
                } else if (error.code == 27) {
                    // error.data holds the row position stored by HelloResponseListener, so the
                    // Integer cast matches the boxed int stored there.
                    if (adapter.getItem((Integer) error.data) != null) {
                        ((NearbyBean) adapter.getItem((Integer) error.data)).hi = true;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.sayhi_failed));
                }
            }
        });

        ((ChatListBinding) binding).bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view_) {
                // The bottom layout, revealed after a null or empty result, reloads the list on
                // tap.
                loadNearby();
            }
        });

        ((ChatListBinding) binding).emptyLayout.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view_) {
                // The empty layout, revealed by onErrorReceived, also reloads on tap.
                loadNearby();
            }
        });

        ((ChatListBinding) binding).listView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new NearbyAdapter(this);

        // Only these three child ids reach onItemChildClick; taps elsewhere on a row go to
        // onItemClick.
        adapter.addChildClickViewIds(R.id.iv_nearby_sayhi, R.id.iv_nearby_send_msg, R.id.iv_nearby_videocall);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view_, int position) {
                if (view_.getId() == R.id.iv_nearby_sayhi) {
                    // A VIP check runs before every hello. The int passed to onChecked is not
                    // used, so the request goes out whenever the check completes; only
                    // onCheckFailed stops it, with a toast.
                    AppLogger.InstanceHolder.instance.checkVip(NearbyFragment.this.toString(), new AppLogger.VipCheckListener() {
                        @Override
                        public void onCheckFailed() {
                            ToastUtil.showToast(getString(R.string.get_vip_failed));
                        }

                        @Override
                        public void onChecked(int i) {
                            NearbyViewModel nearbyViewModel = (NearbyViewModel) NearbyFragment.this.viewModel;
                            String userStringId = ((NearbyBean) adapter.getItem(position)).userStringId;
                            OnlyUserStringId id = new OnlyUserStringId(userStringId);
                            // The row position travels with the listener, so the result or error
                            // can be mapped back to this row.
                            HelloResponseListener listener = new HelloResponseListener(nearbyViewModel, position);
                            HttpRequests.requestSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", id, HelloRe.class, listener);
                        }
                    });
                } else if (view_.getId() == R.id.iv_nearby_send_msg) {
                    Gson gson = new Gson();
                    // A JSON round trip through Gson copies the NearbyBean's same-named fields
                    // into a new UserBean for the chat screen.
                    UserBean recentBean = gson.fromJson(gson.toJson(adapter.getItem(position)), UserBean.class);
                    ViewFinder.openChat(getActivity(), recentBean, null);
                } else if (view_.getId() == R.id.iv_nearby_videocall) {
                    // Show the host activity's loading dialog after a short delay
                    Fragment fragment = NearbyFragment.this;
                    String loadingText = fragment.getResources().getString(R.string.str_loading);
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof BaseWooActivity) {
                        BaseWooActivity wooActivity = (BaseWooActivity) activity;
                        LoadingDialog loadingDialog = wooActivity.loadingDialog;
                        loadingDialog.message = loadingText;
                        // The message is always stored on the dialog. The title view is updated
                        // now only when the dialog's binding exists and the text is not empty.
                        if (loadingDialog.binding != null && !TextUtils.isEmpty(loadingText)) {
                            loadingDialog.binding.titleText.setText(loadingText);
                        }
                        // Removing any pending message with this id before sending it again 200 ms
                        // later means rapid repeated taps leave a single pending message.
                        wooActivity.handler.removeMessages(10001);
                        wooActivity.handler.sendEmptyMessageDelayed(10001, 200L);
                    }
                    // The permission request names the row's imId and the call kind videoChat.
                    AllowCallReq req = new AllowCallReq(((NearbyBean) adapter.getItem(position)).imId, "videoChat");
                    ApiService.ApiServiceHolder.instance.allowCall(req, NearbyFragment.this, new HttpResponeListenerImpl() {
                        @Override
                        public void onSuccess(String tag, Object t) {
                            AllowCallRe res = (AllowCallRe) t;
                            // callActivityHook runs first on both success and failure.
                            NearbyFragment.this.callActivityHook();
                            // Checked in order: allowCall starts the video call. Otherwise member
                            // false opens the VIP page, and failing that enough false opens the
                            // diamond page. If allowCall is false while member and enough are both
                            // true, nothing happens.
                            if (res.allowCall) {
                                Gson gson = new Gson();
                                UserBean recentBean = gson.fromJson(gson.toJson(adapter.getItem(position)), UserBean.class);
                                // The account and user ids from the response replace those copied
                                // from the row, so the call goes to the ids the server returned.
                                recentBean.realAccid = res.anchorAccid;
                                recentBean.realUserId = res.anchorId;
                                NearbyFragment.this.getActivity();
                                CallManager.startCall(CallType.VIDEO, recentBean);
                            } else if (!res.member) {
                                // Tags the VIP visit with this entry point before opening the
                                // page.
                                Analytics.Holder.instance.pageSource = "nearby_video_call";
                                VipActivity.start(getActivity(), false);
                            } else if (!res.enough) {
                                DiamondActivity.start(getActivity(), false);
                            }
                        }

                        @Override
                        public void onFailure(String tag, int errorCode, Throwable e) {
                            NearbyFragment.this.callActivityHook();
                            ToastUtil.showToastResource(R.string.network_is_not_available, 0);
                        }
                    });
                }

            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // A tap outside the three action ids opens that user's profile by userStringId.
                ItInfoActivity.start(getActivity(), ((NearbyBean) adapter.getItem(position)).userStringId);
            }
        });

        ((ChatListBinding) binding).listView.setAdapter(adapter);

        // The first load runs after the adapter is attached, so onValueChanged always has an adapter to
        // fill.
        loadNearby();
    }

    @Override
    public final void onValueChanged(Object t) {
        // Expects a List<NearbyBean>; the cast is unchecked.
        List<NearbyBean> list = (List<NearbyBean>) t;

        ((ChatListBinding) binding).toolbar.getRoot().setVisibility(View.GONE);
        // A non-empty list replaces the adapter's rows. A null or empty list leaves the current
        // rows in place and reveals the bottom layout. For example, an empty reload after a filled
        // one keeps the old rows showing.
        if (list != null && list.size() != 0)
            adapter.setList(list);
        else
            (((ChatListBinding) binding).bottomLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Any error, whatever its data, hides the toolbar view and reveals the empty layout, whose tap
     * calls loadNearby again.
     */
    @Override
    public final void onErrorReceived(ErrorData data) {
        (((ChatListBinding) binding).toolbar).getRoot().setVisibility(View.GONE);
        ((ChatListBinding) binding).emptyLayout.root.setVisibility(View.VISIBLE);
    }
}
