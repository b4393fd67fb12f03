package app.chat.input;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.TeamReq;
import com.lannelio.woodata.entities.response.TeamUnreadRe;
import com.lannelio.woodata.event.BlockEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.call.BadgeUpdater;
import app.call.HandlerThreadPool;
import app.chat.adapter.MsgBoxAdapter;
import app.chat.data.UserCache;
import app.databinding.FragmentBinding;
import app.chat.databinding.ItemMsgBoxBinding;
import com.lannelio.blisslive.R;
import app.chat.res.DrawableRes;
import app.click.ClickDispatcher;
import stats.CallManager;
import device.DeviceIds;
import image.ImageLoader;
import app.instrument.SortingComparator;
import app.log.Logger;
import app.net.HttpRequests;
import util.ViewFinder;

public class MsgBoxFragment extends BaseBindingFragment<FragmentBinding> {
    public List<MsgBoxBean> msgBoxList;
    public MsgBoxCallback listener;
    public MsgBoxListCallback unreadListener;
    public static final SortingComparator comparator = new SortingComparator(10);
    public MsgBoxAdapter adapter;
    public ArrayList<MsgBoxBean> msgBoxes;
    public ItemMsgBoxBinding headerBinding;
    public boolean hasLoaded = false;
    public final Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null) {
                for (IMMessage message : imMessages) {
                    if (listener != null) {
                        listener.onDataChanged();
                    }
                }
            }
        }
    };
    public Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> items) {
            if (items != null) {
                final ArrayList<RecentContact> contactList = new ArrayList<>();
                filterRecentContacts(items);
                if (items.size() > 0) {
                    for (RecentContact recentContact : items) {
                        contactList.add(recentContact);
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    ArrayList<String> imIds = new ArrayList<>();
                    for (RecentContact recentContact : contactList) {
                        imIds.add(recentContact.getContactId());
                    }
                    params.put("imIds", imIds);
                    UserCache.InstanceHolder.instance.requestUsers(MsgBoxFragment.this.toString(), imIds, new MsgBoxLoadCallback(MsgBoxFragment.this, items, contactList));
                }
            }
        }
    };


    public final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (message == null) {
                return;
            }
            String account = message.getSessionId();
            SessionTypeEnum sessionType = message.getSessionType();
            int position = -1;
            for (int i = 0; i < msgBoxes.size(); i++) {
                MsgBoxBean msgBoxBean = (MsgBoxBean) msgBoxes.get(i);
                RecentContact recentContact = msgBoxBean.recentContact;
                if (TextUtils.equals(recentContact.getContactId(), account) && (recentContact.getSessionType() == sessionType)) {
                    position = i;
                    break;
                }
            }
            if (position >= 0 && position < msgBoxes.size()) {
                RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(account, sessionType);
                if (recent != null) {
                    MsgBoxBean msgBoxBean = (MsgBoxBean) msgBoxes.get(position);
                    msgBoxBean.recentContact = recent;
                    msgBoxes.set(position, msgBoxBean);
                    adapter.notifyItemChanged(position + 1);
                }
            }
        }
    };

    /**
     * 在用户列表中按云信账号查找用户
     */
    public static UserBean findUserByImId(MsgBoxFragment fragment, String imId, List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            UserBean bean = (UserBean) iterator.next();
            if (bean.imId.equals(imId)) {
                return bean;
            }
        }
        return null;
    }

    public static void filterRecentContacts(List<RecentContact> recentContacts) {
        if (recentContacts != null) {
            if (recentContacts.size() == 0) {
                return;
            }
            Iterator<RecentContact> iterator = recentContacts.iterator();
            while (iterator.hasNext()) {
                String uuid = iterator.next().getRecentMessageId();
                if (!TextUtils.isEmpty(uuid)) {
                    if (MessageSendUtils.pendingUuids.contains(uuid)) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 最近联系人被删除后刷新列表
     */
    public Observer<RecentContact> recentDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            if (recentContact != null) {
                for (MsgBoxBean msgBoxBean : msgBoxes) {
                    RecentContact r = msgBoxBean.recentContact;
                    if (TextUtils.equals(r.getContactId(), recentContact.getContactId()) && r.getSessionType() == recentContact.getSessionType()) {
                        msgBoxes.remove(msgBoxBean);
                        refreshMsgBox(true);
                        break;
                    }
                }
            } else {
                msgBoxes.clear();
                refreshMsgBox(true);
            }
        }
    };
    public final void requestRefresh() {
        if (!destroyed && binding != null) {
            if (hasLoaded) {
                ((FragmentBinding) binding).refreshLayout.finishRefresh();
                return;
            }
            NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(new RecentContactsLoader(this), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReportEvent(BlockEvent event) {
        if (adapter != null && adapter.getData().size() > 0) {
            List<MsgBoxBean> dataBeans = adapter.getData();
            MsgService msgService = NIMClient.getService(MsgService.class);
            Iterator<MsgBoxBean> iter = dataBeans.iterator();
            while (iter.hasNext()) {
                MsgBoxBean item = iter.next();
                if (item.userBean.userStringId.equals(event.userStringId)) {
                    RecentContact recentContact = item.recentContact;
                    String sessionId = recentContact.getContactId();
                    SessionTypeEnum sessionType = recentContact.getSessionType();
                    msgService.deleteRecentContact(recentContact);
                    msgService.clearChattingHistory(sessionId, sessionType, false);
                    NIMClient.getService(FriendService.class).addToBlackList(sessionId);
                    iter.remove();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.registerObservers(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.woo_im_recent_contacts, container, false);
        int id = R.id.emptyBg;
        TextView emptyBg = (TextView) ViewFinder.findChildViewById(id, view);
        if (emptyBg != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (recyclerView != null) {
                id = R.id.srl_refresh;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(id, view);
                if (refreshLayout != null) {
                    binding = new FragmentBinding((FrameLayout) view, emptyBg, recyclerView, refreshLayout);

                    ((FragmentBinding) binding).refreshLayout.setOnRefreshListener(new OnRefreshListener() {

                        @Override
                        public void onRefresh(@NonNull RefreshLayout layout) {
                            hasLoaded = false;
                            requestRefresh();
                            HttpRequests.requestObject("/OuuOqMZYMzbgXxRPhjMOEQ==/1wGo7ICzT_T8lD_B7no7yn6UcmDz_lrKonMKCJpT-YQ=", new TeamReq(), TeamUnreadRe.class, getViewLifecycleOwner(), new TeamUnreadCallback(MsgBoxFragment.this));
                        }

                    });
                    Logger.error("----------", "" + this.toString());
                    return ((FragmentBinding) binding).root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onResume() {
        super.onResume();
        HttpRequests.requestObject("/OuuOqMZYMzbgXxRPhjMOEQ==/1wGo7ICzT_T8lD_B7no7yn6UcmDz_lrKonMKCJpT-YQ=", new TeamReq(), TeamUnreadRe.class, getViewLifecycleOwner(), new TeamUnreadCallback(MsgBoxFragment.this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void initViews() {
        msgBoxes = new ArrayList<>();
        adapter = new MsgBoxAdapter(msgBoxes);

        headerBinding = ItemMsgBoxBinding.bind(LayoutInflater.from(requireContext()).inflate(R.layout.item_msg_box, null, false));
        adapter.setHeaderView(headerBinding.root);
        headerBinding.root.setVisibility(View.VISIBLE);
        headerBinding.tvContent.setText("");
        headerBinding.tvTime.setText("");
        headerBinding.tvUnread.setVisibility(View.GONE);
        headerBinding.tagView.setVisibility(View.GONE);
        headerBinding.statusView.setVisibility(View.GONE);
        headerBinding.tvName.setText(getString(R.string.app_team, getString(R.string.bliss_name)));
        Integer logo = DrawableRes.icon_logo;
        ImageLoader.load(Glide.with(this).load(logo), headerBinding.ivAvatar, 0, 0, -1, -1);
        headerBinding.root.setOnClickListener(new ClickDispatcher(this, 29));
        if (this.listener == null) {
            this.listener = new MsgBoxItemListener(this);
        }
        adapter.callback = listener;
        ((FragmentBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((FragmentBinding) binding).recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MsgBoxItemListener(this));
        adapter.setOnItemChildClickListener(new MsgBoxItemListener(this));
        adapter.setOnItemLongClickListener(new MsgBoxItemListener(this));
        requestRefresh();
        this.registerObservers(true);
    }

    public final void updateEmptyView() {
        adapter.notifyDataSetChanged();
        int visibility = (adapter.getData().size() == 0 && headerBinding.root.getVisibility() == View.GONE && hasLoaded) ? View.VISIBLE : View.GONE;
        ((FragmentBinding) binding).emptyBg.setVisibility(visibility);
    }

    public final void refreshMsgBox(boolean notifyUnread) {
        if (msgBoxes.size() != 0) {
            Collections.sort(msgBoxes, comparator);
        }
        updateEmptyView();
        if (notifyUnread) {
            int unreadNum = 0;
            Iterator<MsgBoxBean> iterator = msgBoxes.iterator();
            while (iterator.hasNext()) {
                MsgBoxBean item = iterator.next();
                unreadNum += item.recentContact.getUnreadCount();
            }
            if (listener != null) {
                listener.onUnreadChanged(unreadNum);
            }
            // 角标更新放到专用的 Badger 线程上，200ms 内只执行最后一次
            if (CallManager.badgeEnabled) {
                if (CallManager.badgeHandler == null) {
                    HandlerThreadPool pool;
                    synchronized (HandlerThreadPool.class) {
                        if (HandlerThreadPool.instance == null) {
                            HandlerThreadPool.instance = new HandlerThreadPool(0);
                        }
                        pool = HandlerThreadPool.instance;
                    }
                    HandlerThread thread;
                    synchronized (pool.threadMap) {
                        thread = (HandlerThread) pool.threadMap.get("Badger");
                        if (thread == null) {
                            String name = "HT-" + (TextUtils.isEmpty("Badger") ? "Default" : "Badger");
                            thread = new HandlerThread(name);
                            thread.start();
                            pool.threadMap.put("Badger", thread);
                        }
                    }
                    Looper looper = thread.getLooper();
                    CallManager.badgeHandler = new Handler(looper);
                }
                CallManager.badgeHandler.removeCallbacksAndMessages(null);
                CallManager.badgeHandler.postDelayed(new BadgeUpdater(unreadNum), 200L);
            }
        }
    }

    public final void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this.messageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(this.recentContactObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(this.statusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(this.recentDeletedObserver, register);
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        if (register) {
            if (this.unreadListener == null) {
                this.unreadListener = new MsgBoxListCallback(this);
            }
            DeviceIds.getUserInfoNotifier().observe(this.unreadListener, true);
        } else if (this.unreadListener != null) {
            DeviceIds.getUserInfoNotifier().observe(this.unreadListener, false);
        }
    }
}
