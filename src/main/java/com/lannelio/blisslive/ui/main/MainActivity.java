package com.lannelio.blisslive.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.nim.main.reminder.ReminderItem;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;
import com.lannelio.wooui.activity.WooActivity;
import com.lannelio.wooui.views.BottomNavView;
import com.lannelio.wooui.views.QuickMatchView;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.IndexPagerAdapter;
import app.chat.dialog.ConfirmPopup;
import app.chat.dialog.RegisterGuideDialog;
import app.chat.dialog.RetentionDialog;
import app.chat.data.UserCache;
import app.log.ToastUtil;
import app.match.MatchViewModel;
import app.net.HttpRequests;
import app.reminder.ReminderManager;
import app.session.LogoutHelper;
import app.tasks.CallbackAdapter2;
import app.ui.binding.MainBinding;
import image.ImageLoader;
import util.ViewFinder;

/**
 * The main screen a logged-in user lands on: the tabs Index, Video, [Match], Messages and Mine,
 * the quick-match bar over the home tab, and the popups the server asks for (register guide,
 * account-binding prompt, transaction warning, retention offer on exit).
 */
public class MainActivity extends WooActivity<MainViewModel, MainBinding> implements ViewPager.OnPageChangeListener, BottomNavView.OnItemSelectedListener, ReminderManager.UnreadNumChangedCallback {
    /**
     * Calls need the camera and the microphone; they are asked for when the main screen opens.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Extra key under which a tapped notification delivers the IM message. openNotifiedChat reads
     * it.
     */
    public static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    public final List<Fragment> fragments = new ArrayList<>();
    public IndexPagerAdapter pagerAdapter;
    /**
     * Whether the match tab is shown, as the server says.
     */
    public boolean showExtraTab;
    /**
     * Set once the retention offer has answered; back then sends the app to the background at once.
     */
    public boolean canExit;
    /**
     * Everything posted on it is removed in onDestroy, so nothing runs after the screen is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RegisterGuideDialog guideDialog;
    public RetentionDialog retentionDialog;
    public BlissRetentionRsp retentionRsp;
    /**
     * Whether quick match is open, as the server says; the quick-match bar shows only then.
     */
    public Boolean isReady = false;
    /**
     * Set while the home drawer is open.
     */
    public boolean quickMatchHidden;
    public TextView msgBadge;
    public int unreadCount;
    /** The same binding as viewBinding; the main screen's observers read it under this name. */
    public MainBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = MainBinding.inflate(getLayoutInflater());
        binding = viewBinding;
        setContentView(viewBinding.getRoot());

        fragments.add(new IndexFragment());
        fragments.add(new VideoFragment());
        fragments.add(new MsgBoxFragment());
        fragments.add(new MineFragment());
        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), fragments);
        viewBinding.viewPager.setAdapter(pagerAdapter);
        // A limit of 5 keeps all four tabs, and a fifth match tab, alive while off screen.
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size() + 1);
        viewBinding.viewPager.addOnPageChangeListener(this);
        viewBinding.bottomNav.listener = this;
        // Starts with the menu that has no match tab.
        viewBinding.bottomNav.inflateMenu(R.menu.main_nav_menu_no_match);
        // Runs after inflateMenu, because the badge is attached to the messages tab's view.
        addMsgBadge();

        viewBinding.quickMatchView.setQuickAdapter(new QuickMatchView.MatchListener<ClientMatchRe>() {
            @Override
            public void onMatchShown(ImageView view, ClientMatchRe data) {
                ImageLoader.load(view, data.smallIcon, view, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
            }
        });

        MatchViewModel matchViewModel = MatchViewModel.MatchViewModelHolder.INSTANCE;
        // 0 and 1 choose MainActivityObserver's branch for each of the two streams.
        matchViewModel.openStatus.observe(this, new MainActivityObserver(this, 0));
        // 19 chooses this screen's branch in CallbackAdapter2.
        matchViewModel.openFlag.observe(this, new CallbackAdapter2(this, 19));
        viewModel.listLiveData.observe(this, new MatchListObserver(this));
        viewModel.listErrorLiveData.observe(this, new MainActivityObserver(this, 1));

        ConfirmPopup bindPopup = new ConfirmPopup(this);
        bindPopup.contentView.setText(R.string.main_bind_prompt);
        bindPopup.listener = new PopupActionListener(this);
        // The bind prompt is built once here. MainPostObserver decides when to show it.
        viewModel.booleanData.observe(this, new MainPostObserver(this, bindPopup));

        guideDialog = new RegisterGuideDialog(this);
        viewModel.registerGuideData.observe(this, new RegisterGuideObserver(this));

        retentionDialog = new RetentionDialog(this);
        retentionDialog.listener = new MainPopupCallback(this);
        viewModel.retentionData.observe(this, new RetentionObserver(this, retentionDialog));
        viewModel.retentionError.observe(this, new MainErrorObserver(this));

        viewModel.transactionReminderLiveData.observe(this, new Observer<TransactionReminderRsp>() {
            @Override
            public void onChanged(TransactionReminderRsp rsp) {
                // Only a flagged reminder shows its warning text.
                if (rsp.showFlag) {
                    ToastUtil.showToast(rsp.tradeWarningWords);
                }
            }
        });

        ReminderManager reminderManager = ReminderManager.getInstance();
        reminderManager.items.put(0, new ReminderItem(0));
        // The callback is removed in onDestroy, so the manager holds no finished screen.
        reminderManager.callbacks.add(this);
        EventBus.getDefault().register(this);

        // All observers are attached above before these loads start.
        viewModel.loadMatchStatus();
        viewModel.loadMatchList();
        viewModel.loadRegisterGuide();
        viewModel.checkBindPrompt();
        viewModel.loadTransactionReminder();
        // The pay types' icons are fetched now, so the stores show them at once.
        HttpRequests.requestList("/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==", new Object(), PayListRe.class, new PayListLoadListener(this));
        askPermissions();
        // Both run on a fresh start, and again from onNewIntent when the screen is already open.
        openNotifiedChat(getIntent());
        openPushedCall(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openNotifiedChat(intent);
        openPushedCall(intent);
    }

    /**
     * A tapped call push (MainPushHandler, then WelcomeActivity) opens the call screen as the
     * callee; the push's payload keys are the call screen's extras.
     */
    public final void openPushedCall(Intent intent) {
        if (intent.getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false)) {
            Bundle payload = intent.getBundleExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra");
            // The channel type arrives as a string. Anything other than the audio type opens the
            // video call.
            boolean audio = String.valueOf(ChannelType.AUDIO.getValue()).equals(payload.getString("invent_channel_type"));
            // Expects the payload bundle whenever the flag is set, since it is read without a null
            // check.
            startActivity(new Intent(this, audio ? RtcAudioCallActivity.class : RtcVideoCallActivity.class).putExtras(payload));
        }
    }

    /**
     * A tapped message notification opens the chat of its sender. The chat shows the sender's
     * profile (name, avatar, ids), so it is fetched first; without it only the IM id is known.
     */
    public final void openNotifiedChat(Intent intent) {
        IMMessage message = (IMMessage) intent.getSerializableExtra(NOTIFY_CONTENT);
        if (message != null) {
            final UserBean sender = new UserBean();
            // The message's session id is used as the sender's IM id.
            sender.imId = message.getSessionId();
            UserCache.InstanceHolder.instance.requestUsers(toString(), Collections.singletonList(sender.imId), new UserCache.UserListCallback() {
                @Override
                public void onUsersLoaded(List<UserBean> users) {
                    // The first user returned is taken as the sender.
                    ViewFinder.openChat(MainActivity.this, users.get(0), null);
                }

                @Override
                public void onLoadFailed() {
                    // On failure the chat opens with only the IM id filled in.
                    ViewFinder.openChat(MainActivity.this, sender, null);
                }
            });
        }
    }

    public final void askPermissions() {
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission asks for both at once, with request code 1.
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
                return;
            }
        }
    }

    /**
     * The first back asks the server for a retention offer (RetentionObserver shows it); once it
     * has answered, back sends the app to the background.
     */
    @Override
    public void onBackPressed() {
        if (canExit) {
            // true lets the task move back from any activity, not only the task's root.
            moveTaskToBack(true);
        } else {
            viewModel.loadRetention();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenError(TokenErrorEvent event) {
        // A token error from any request logs the user out.
        LogoutHelper.logout(this);
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        unreadCount = item.getUnread();
        showMsgBadge();
    }

    /**
     * Puts the unread badge on the messages tab; the tabs are rebuilt when the match tab comes or
     * goes, so this runs again then.
     */
    public final void addMsgBadge() {
        View tab = viewBinding.bottomNav.findViewById(R.id.menu_msg);
        if (tab instanceof FrameLayout) {
            msgBadge = tab.findViewById(R.id.tv_msg_badge);
            if (msgBadge == null) {
                msgBadge = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_msg_badge, (FrameLayout) tab, false);
                ((FrameLayout) tab).addView(msgBadge);
            }
            showMsgBadge();
        }
    }

    public final void showMsgBadge() {
        if (msgBadge != null) {
            // Counts over 99 show as "99+", so 100 shows "99+".
            msgBadge.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            // Zero or fewer hides the badge.
            msgBadge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The quick-match bar shows on the home tab when quick match is open and the drawer is closed.
     */
    public final void updateQuickMatch() {
        // All three conditions must hold. Each of them is checked again on a page change and on a
        // drawer toggle.
        boolean show = isReady != null && isReady && !quickMatchHidden && viewBinding.viewPager.getCurrentItem() == 0;
        viewBinding.bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void setQuickMatchHidden(boolean hidden) {
        quickMatchHidden = hidden;
        updateQuickMatch();
    }

    @Override
    public void onItemSelected(MenuItem item) {
        Menu menu = viewBinding.bottomNav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Items are matched by identity, so the menu index must equal the pager page.
            if (menu.getItem(i) == item) {
                // false jumps to the page without the sliding animation.
                viewBinding.viewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the nav in step when the user swipes, so the menu must have as many items as the
        // pager has pages.
        viewBinding.bottomNav.setSelectedItemId(viewBinding.bottomNav.getMenu().getItem(position).getItemId());
        updateQuickMatch();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ReminderManager.getInstance().callbacks.remove(this);
        mainHandler.removeCallbacksAndMessages(null);
        // Both popups are dismissed so that no window outlives the activity.
        guideDialog.popup.dismiss();
        retentionDialog.popup.dismiss();
        super.onDestroy();
    }
}
