/*
 * Shows a two-column grid of popular users, topped by a header strip of users to greet, and wires
 * every action on them: opening profiles, chatting, greeting one user, greeting the whole strip
 * and starting video calls. The view model is the hub: requests go out through HttpRequests or
 * ApiService with listener classes that post results to its LiveData, and observers registered in
 * onViewCreated update the adapters, toasts and dialogs. pageIndex and country are shared with
 * RefreshTask, which decides when page 1 is reloaded, and country survives recreation through the
 * saved state. EventBus events mark users as greeted or remove blocked users.
 */
package prevalent;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.prevalent.PrevalentViewModel;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.vmbean.PopularListWrapBean;
import com.lannelio.woodata.event.BlockEvent;
import com.lannelio.woodata.event.HelloEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.activity.BaseWooActivity;
import com.lannelio.wooui.views.BlissRefreshLayout;

import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;

import adapter.GreetAdapter;
import adapter.UserCardAdapter;
import ui.fragment.FragmentHolder;
import stats.CallManager;
import app.call.SayHiSender;
import app.ui.binding.HotHeadItemBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.RefreshListBinding;
import app.chat.dialog.RechargeDialog;
import app.chat.dialog.SayHiDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import util.ViewFinder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.net.ApiService;
import app.net.HttpRequests;
import app.log.Logger;
import app.log.ToastUtil;
import app.chat.data.AppLogger;

public class PrevalentFragment extends FragmentHolder<PrevalentViewModel, RefreshListBinding> implements BlissRefreshLayout.RefreshListener, OnItemClickListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Next page to request; RefreshTask resets it to 1 and popularObserver adds one for each
     * non-empty page, so after an empty page the same number is requested again.
     */
    public int pageIndex = 1;
    /**
     * Country filter for the list; pages fetched for another country are dropped by
     * popularObserver, and the value is kept across recreation through onSaveInstanceState.
     */
    public String country = "";
    public UserCardAdapter popularAdapter;
    public HotHeaderBinding hotHeaderBinding;
    public GreetAdapter greetAdapter;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Pulsing animation of the header's greet icon, kept so that a new banner does not restart a
     * running one and so that onDestroyView can cancel it.
     */
    private AnimatorSet sayAnimatorSet;

    public Observer<PopularListWrapBean> popularObserver;
    public Observer<ErrorData> errorObserver;

    public static final class UrlDataObserver implements Observer<UrlData> {
        @Override
        public final void onChanged(UrlData urlData) {
            // URL updates need no handling on this screen
        }
    }

    public UrlDataObserver urlObserver;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is built by hand: missingId always names the view being looked up, so a
        // failed lookup reports the right id. For example, if rv_popular is found but srl_popular
        // is not, missingId has already moved to srl_popular.
        View view = inflater.inflate(R.layout.fragment_prevalent, container, false);
        int missingId = R.id.rv_popular;
        RecyclerView listView = (RecyclerView) ViewFinder.findView(R.id.rv_popular, view);
        if (listView != null) {
            missingId = R.id.srl_popular;
            BlissRefreshLayout refreshLayout = (BlissRefreshLayout) ViewFinder.findView(R.id.srl_popular, view);
            if (refreshLayout != null) {
                // The inflated root is cast to LinearLayout, so the layout's root element must be
                // one.
                RefreshListBinding listBinding = new RefreshListBinding((LinearLayout) view, listView, refreshLayout);
                binding = listBinding;
                return listBinding.rootLayout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only on recreation: the saved country is restored and a refresh is started, because the
        // list content is not part of the saved state here.
        if (savedInstanceState != null) {
            country = savedInstanceState.getString("country");
            if (binding != null && binding.refreshLayout != null) {
                binding.refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("country", country);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because EventBus throws when the same subscriber registers twice, and
        // unregistering waits until onDestroy while a new view can be created before then.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Drag gestures are turned off; in this class refreshes start from autoRefresh calls.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    // When scrolling stops, the main activity refreshes its quick-match state;
                    // during any scroll its bottom bar is hidden. Other host activities are
                    // ignored.
                    if (newState==RecyclerView.SCROLL_STATE_IDLE){
                        mainActivity.updateQuickMatch();
                    }else {
                        ((MainBinding) mainActivity.binding).bottomBar.setVisibility(View.GONE);
                    }
                }

            }
        });
        popularObserver = new Observer<PopularListWrapBean>() {
            @Override
            public final void onChanged(PopularListWrapBean popularListWrapBean) {
                // Only a non-empty page advances pageIndex.
                if (popularListWrapBean.list != null && popularListWrapBean.list.size() > 0) {
                    ++pageIndex;
                }
                // requestType picks the mode: refresh replaces the grid and anything else appends.
                // A page fetched for a country other than the current one is discarded, but the
                // matching spinner is still finished.
                if (popularListWrapBean.requestType.equalsIgnoreCase("refresh")) {
                    if (popularListWrapBean.prevalentReq.country.equals(country))
                        popularAdapter.setList(popularListWrapBean.list);
                    binding.refreshLayout.finishRefresh();
                } else {
                    if (popularListWrapBean.prevalentReq.country.equals(country))
                        popularAdapter.addData(popularListWrapBean.list);
                    binding.refreshLayout.finishLoadMore();
                }
            }
        };

        errorObserver = new Observer<ErrorData>() {
            @Override
            public final void onChanged(ErrorData errorData) {
                // The failed request could be either kind, so both spinners are stopped; the list
                // stays as it was.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        };
        urlObserver = new UrlDataObserver();
        // Bound to the view lifecycle, so these observers detach when the view is destroyed and
        // are added again with the next view.
        viewModel.popularLiveData.observe(getViewLifecycleOwner(), popularObserver);
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), errorObserver);
        viewModel.urlLiveData.observe(getViewLifecycleOwner(), urlObserver);

        //热门打招呼
        viewModel.helloLiveData.observe(getViewLifecycleOwner(), new Observer<HelloRe>() {
            @Override
            public final void onChanged(HelloRe helloRe) {
                // Reached through HelloResponseListener; the stored position picks the card that
                // is marked greeted, redrawn and sent the default greeting as an IM message. If
                // getItem returns null for that position, only the toast appears.
                ToastUtil.showToastResource(R.string.nice_to_meet_you, 0);
                if (popularAdapter.getItem(helloRe.position) != null) {
                    ((UserBean) popularAdapter.getItem(helloRe.position)).hi = true;
                    popularAdapter.notifyDataSetChanged();
                    sendHiMessage((UserBean) popularAdapter.getItem(helloRe.position),null);
                }
            }
        });

        viewModel.sayHiErrorLiveData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public final void onChanged(ErrorData errorData) {
                // Error codes from the single greeting request: 14 offers a membership recharge
                // dialog, 27 marks the card greeted but sends no message, and any other code shows
                // a generic failure toast.
                switch (errorData.code) {
                    case 14:
                        RechargeDialog dialog = new RechargeDialog(getActivity(), getString(R.string.five_say_hello_to_recharge));
                        dialog.listener = new VipDialogListener(PrevalentFragment.this);
                        dialog.show(binding.rootLayout);
                        break;
                    case 27:
                        if (popularAdapter.getItem((Integer) errorData.data) != null) {
                            ((UserBean) popularAdapter.getItem((Integer) errorData.data)).hi = true;
                            popularAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        ToastUtil.showToast(getString(R.string.sayhi_failed));
                }
            }
        });
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        binding.refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        binding.refreshLayout.setRefreshListener(this);
        // Popular cards are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.listView.setLayoutManager(gridLayoutManager);
        popularAdapter = new UserCardAdapter(0);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_hot, null, false);
        // Same hand-built binding as in onCreateView: missingId starts at the head item and
        // becomes recyclerView_hot once that view is found, so the exception names whichever
        // lookup failed.
        int missingId = R.id.ll_head_hot;
        View headItemView = ViewFinder.findView(R.id.ll_head_hot, headView);
        if (headItemView != null) {
            HotHeadItemBinding headItemBinding = HotHeadItemBinding.bind(headItemView);
            RecyclerView hotList = (RecyclerView) ViewFinder.findView(R.id.recyclerView_hot, headView);
            if (hotList != null) {
                // Header binding: root, head item and the horizontal hot list
                hotHeaderBinding = new HotHeaderBinding((LinearLayout) headView, headItemBinding, hotList);
                popularAdapter.addHeaderView(hotHeaderBinding.getRoot(), -1, LinearLayout.VERTICAL);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                hotHeaderBinding.hotList.setLayoutManager(layoutManager);
                greetAdapter = new GreetAdapter();
                hotHeaderBinding.hotList.setAdapter(greetAdapter);
                // The header stays hidden until bannerLiveData delivers users, and
                // bannerErrorLiveData hides it again.
                hotHeaderBinding.getRoot().setVisibility(View.GONE);
                binding.listView.setAdapter(popularAdapter);
                // Only these three child views reach the child click listener; a tap elsewhere on
                // a card goes to onItemClick and opens the profile.
                popularAdapter.addChildClickViewIds(R.id.iv_blue_chat_with_somebody, R.id.iv_pink_greet_somebody, R.id.iv_video_call);
                popularAdapter.setOnItemClickListener(this);
                popularAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.iv_blue_chat_with_somebody) {
                            ViewFinder.startChat(getActivity(), (UserBean) popularAdapter.getItem(position), null);
                        } else if (view.getId() == R.id.iv_pink_greet_somebody) {
                            // Greeting waits for the membership check, keyed by this fragment's
                            // toString so that onDestroyView can clear pending callbacks. The
                            // request is sent for any level, and its outcome reaches helloLiveData
                            // or sayHiErrorLiveData through HelloResponseListener.
                            AppLogger.InstanceHolder.instance.checkVip(PrevalentFragment.this.toString(), new AppLogger.VipCheckListener() {
                                @Override
                                public final void onChecked(int level) {
                                    PrevalentViewModel model = viewModel;
                                    // The item is read when the check answers, not when the tap
                                    // happens, so the position must still point to the same user
                                    // by then.
                                    String userStringId = ((UserBean) popularAdapter.getItem(position)).userStringId;
                                    long userId = ((UserBean) popularAdapter.getItem(position)).userId;
                                    OnlyUserStringId req = new OnlyUserStringId(userStringId);
                                    HelloResponseListener listener = new HelloResponseListener(model, userId, position);
                                    HttpRequests.requestSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", req, HelloRe.class,
                                            listener);
                                }

                                @Override
                                public final void onCheckFailed() {
                                    ToastUtil.showToast(getString(R.string.get_vip_failed));
                                }
                            });
                        } else if (view.getId() == R.id.iv_video_call) {
                            final UserBean item = (UserBean) popularAdapter.getItem(position);
                            // The call is cleared with the server first. If it is allowed, the
                            // anchor's real ids are written onto the card's UserBean before the
                            // call starts. Otherwise a non-member goes to the membership page and
                            // a member without enough diamonds gets the recharge dialog. If
                            // allowCall is false while member and enough are both true, nothing
                            // happens.
                            ApiService.ApiServiceHolder.instance.allowCall(new AllowCallReq(item.imId, "videoChat"), getViewLifecycleOwner(), new HttpResponeListenerImpl<AllowCallRe>() {
                                @Override
                                public final void onSuccess(String url, AllowCallRe data) {
                                    if (data.allowCall) {
                                        item.realUserId = data.anchorId;
                                        item.realAccid = data.anchorAccid;
                                        CallManager.startCall(CallType.VIDEO, item);
                                    } else if (!data.member) {
                                        VipActivity.start(getActivity(), false);
                                    } else if (!data.enough) {
                                        RechargeDialog dialog = new RechargeDialog(getActivity(), getString(R.string.diamond_not_enough_to_recharge));
                                        dialog.listener = new DiamondDialogListener(PrevalentFragment.this);
                                        dialog.show(binding.rootLayout);
                                    }
                                }

                                @Override
                                public final void onFailure(String url, int errorCode, Throwable error) {
                                    ToastUtil.showToastResource(R.string.network_is_not_available, 0);
                                }
                            });

                        }
                    }
                });

                //热门打招呼
                viewModel.bannerLiveData.observe(getViewLifecycleOwner(), new Observer<GetRandomUser4Banner>() {
                    @Override
                    public final void onChanged(GetRandomUser4Banner data) {
                        // Each banner delivery shows the header, refills the strip and restyles
                        // the head item. allowBatchHi false marks the strip as already greeted,
                        // which makes the batch button show the once-a-day toast instead of the
                        // dialog.
                        hotHeaderBinding.getRoot().setVisibility(View.VISIBLE);
                        greetAdapter.alreadyGreeted = !data.allowBatchHi;
                        greetAdapter.setList(data.users);
                        hotHeaderBinding.headItem.nameText.setText(R.string.str_greeting);
                        hotHeaderBinding.headItem.nameText.setTextColor(getResources().getColor(R.color.color_e95e2a));
                        ((ImageView) hotHeaderBinding.headItem.sayView).setVisibility(View.VISIBLE);

                        //缩放
                        if (sayAnimatorSet != null && sayAnimatorSet.isRunning()) {
                            return;
                        }
                        AnimatorSet animatorSet = new AnimatorSet();
                        sayAnimatorSet = animatorSet;
                        // Each 2000 ms pass scales both axes through 1.0, 0.7, 1.0, 0.7, 1.0 and
                        // then repeats forever in reverse order, which follows the same path
                        // because it is symmetric.
                        ValueAnimator objectAnimator = ObjectAnimator.ofFloat((ImageView) hotHeaderBinding.headItem.sayView, "scaleX", 1.0f, 0.7f, 1.0f, 0.7f, 1.0f);
                        ValueAnimator objectAnimator2 = ObjectAnimator.ofFloat((ImageView) hotHeaderBinding.headItem.sayView, "scaleY", 1.0f, 0.7f, 1.0f, 0.7f, 1.0f);
                        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
                        objectAnimator2.setRepeatMode(ValueAnimator.REVERSE);
                        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);

                        animatorSet.play(objectAnimator).with(objectAnimator2);// 同时执行
                        animatorSet.setDuration(2000);
                        animatorSet.setInterpolator(new LinearInterpolator());

                        animatorSet.start();
                    }
                });
                viewModel.bannerErrorLiveData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
                    @Override
                    public final void onChanged(ErrorData errorData) {
                        hotHeaderBinding.getRoot().setVisibility(View.GONE);
                    }
                });

                ((LinearLayout) hotHeaderBinding.headItem.extraView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An already greeted strip only gets a toast. Otherwise the dialog gets
                        // its BatchSayHiListener first, and SayHiDialogCallback shows the popup
                        // once the membership check answers.
                        if (greetAdapter.alreadyGreeted) {
                            ToastUtil.showToastResource(R.string.hint_each_day_say_hi_once, 0);
                        } else {
                            SayHiDialog dialog = new SayHiDialog(getActivity());
                            dialog.listener = new BatchSayHiListener(PrevalentFragment.this, dialog);
                            AppLogger.InstanceHolder.instance.checkVip(PrevalentFragment.this.toString(), new SayHiDialogCallback(dialog));
                        }
                    }
                });

                greetAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping a strip user opens that user's profile by string id.
                        UserBean item = greetAdapter.getItem(position);
                        ItInfoActivity.start(getActivity(), item.userStringId);
                    }
                });
                viewModel.batchSuccessLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public final void onChanged(String word) {
                        // Requests fresh initial data from the view model, then sends the typed
                        // word as an IM message to each strip user with an IM id, skipping null
                        // entries, and finally shows the success toast.
                        viewModel.loadInitialData();
                        // Walks greetAdapter.getData() right after loadInitialData is called, so this
                        // depends on that call not having replaced the list yet.
                        for (UserBean bean : greetAdapter.getData()) {
                            if (bean != null && !TextUtils.isEmpty(bean.imId)) {
                                sendHiMessage(bean, word);
                            }
                        }
                        ToastUtil.showToastResource(R.string.str_say_hello_success, 0);
                    }
                });
                viewModel.batchFailLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public final void onChanged(String errorMsg) {
                        ToastUtil.showToast(getString(R.string.sayhi_failed));
                    }
                });

                // Initial data is requested only after every observer above has been attached.
                viewModel.loadInitialData();
                return;
            }
            missingId = R.id.recyclerView_hot;
        }
        String resourceName = headView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void sendHiMessage(UserBean bean, String word) {

        // A null word marks a single greeting and falls back to the default hi text; the batch
        // path passes the word the user typed.
        if (word == null)
            word = getString(R.string.hi);
        IMMessage hiMessage = MessageBuilder.createTextMessage(bean.imId, SessionTypeEnum.P2P, word);
        // Sent as a one-to-one text message through SayHiSender together with the recipient's
        // country; SendMessageCallback ignores every send result.
        SayHiSender.transformAndSend(hiMessage, bean.country, new SendMessageCallback());
    }

    // Results of sending the greeting message are ignored
    public static final class SendMessageCallback implements RequestCallback {
        @Override
        public final void onSuccess(Object o) {
        }

        @Override
        public final void onFailed(int i) {
        }

        @Override
        public final void onException(Throwable throwable) {
        }
    }

    /**
     * A HelloEvent marks every card with the same string id as greeted; the grid is redrawn once
     * after the scan, even when nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHelloEvent(HelloEvent event) {
        if (popularAdapter != null && popularAdapter.getData() != null && popularAdapter.getData().size() > 0) {
            for (Object bean : popularAdapter.getData()) {
                if (((UserBean) bean).userStringId.equals(event.userStringId)) {
                    ((UserBean) bean).hi = true;
                }
            }
            popularAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A BlockEvent removes every card with the matching string id. Removing through the iterator
     * avoids a ConcurrentModificationException during the walk, and the grid is redrawn once
     * afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReportEvent(BlockEvent event) {
        if (popularAdapter != null && popularAdapter.getData() != null && popularAdapter.getData().size() > 0) {
            Iterator<Object> iterator = popularAdapter.getData().iterator();
            while (iterator.hasNext()) {
                UserBean bean = (UserBean) iterator.next();
                if (bean.userStringId.equals(event.userStringId)) {
                    iterator.remove();
                }
            }
            popularAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.error("---", "onPause");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger.error("---", "onStop");
    }

    /**
     * A pull-down: the layout is refreshing, so the task loads the first page.
     */
    @Override
    public final void onRefresh() {
        // RefreshTask runs at once on the calling thread; it is a Runnable but is not posted
        // anywhere.
        new RefreshTask(this).run();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.error("---", "onResume");
        ((BaseWooActivity)getActivity()).setStatusFontDark(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the pending membership-check callbacks registered under this fragment's toString,
        // so a late answer does not reach the destroyed view. The animator is cancelled and
        // cleared so that the next view starts a fresh one.
        AppLogger.InstanceHolder.instance.clearCallbacks(toString());
        if (sayAnimatorSet != null) {
            sayAnimatorSet.cancel();
            sayAnimatorSet = null;
        }
    }

    @Override
    public final void onDestroy() {
        // EventBus and handler cleanup wait for onDestroy because registration is kept while views
        // are recreated.
        EventBus.getDefault().unregister(this);
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A card tap opens the tapped user's profile by string id.
        UserBean item = (UserBean) popularAdapter.getItem(position);
        ItInfoActivity.start(getActivity(), item.userStringId);
    }
}
