/*
 * Hosts a one-to-one chat. showSession reads the partner and session extras, sets the header, and
 * installs a fresh MessageFragment that carries them as arguments. commandObserver listens for
 * custom notifications from onCreate to onDestroy. showTyping swaps the title for a typing notice
 * and posts restoreTitle on the shared handler to put the nickname back. onNewIntent reruns
 * showSession only when the incoming partner differs, so reopening the same chat keeps the current
 * fragment.
 */
package com.lannelio.woochat.chat.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.fragment.MessageFragment;
import com.lannelio.woodata.entities.UserBean;

import com.lannelio.blisslive.R;
import app.chat.config.UIKitConfig;
import app.chat.input.ObserverDispatcher;

import com.lannelio.wooui.activity.BaseWooActivity;

/**
 * One-to-one chat screen: the partner's name in the header, a "more" entry, and MessageFragment
 * below. Started with the extras account, type, userBean and the optional anchor message.
 */
public class P2PMessageActivity extends BaseWooActivity {
    /** The chat partner. */
    public UserBean partner;
    public MessageFragment fragment;
    /** The partner's custom notifications, such as "typing". */
    public final ObserverDispatcher commandObserver = new ObserverDispatcher(this, 2);
    /**
     * Posted by showTyping; it reads partner when it runs, so a partner switched in the meantime
     * gets the new nickname.
     */
    public final Runnable restoreTitle = new Runnable() {
        @Override
        public void run() {
            setTitleText(partner.nickname);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_message);
        showSession(getIntent());
        // Paired with the false call in onDestroy on the same observer object.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, true);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, false);
        super.onDestroy();
    }

    /** The header says the partner is typing, for the given seconds. */
    public final void showTyping(int seconds) {
        setTitleText(getString(R.string.chat_typing));
        // Removing the pending restore first lets repeated notices extend the typing title:
        // notices of 5 seconds at 0s and 3s restore the title at 8s, not 5s.
        handler.removeCallbacks(restoreTitle);
        handler.postDelayed(restoreTitle, seconds * 1000L);
    }

    /** A chat opened again for another partner replaces the shown one. */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserBean next = (UserBean) intent.getSerializableExtra("userBean");
        // TextUtils.equals treats two null ids as equal, and an intent without a userBean is
        // ignored.
        if (next != null && (partner == null || !TextUtils.equals(next.imId, partner.imId))) {
            // setIntent keeps getIntent() in step with the partner now shown.
            setIntent(intent);
            showSession(intent);
        }
    }

    public final void showSession(Intent intent) {
        // The intent must carry userBean, since its nickname is read on the next line.
        partner = (UserBean) intent.getSerializableExtra("userBean");
        setTitleText(partner.nickname);
        if (rightImageView != null) {
            rightImageView.setImageResource(R.drawable.ic_chat_more);
            rightImageView.setVisibility(View.VISIBLE);
        }
        SessionTypeEnum type = (SessionTypeEnum) intent.getSerializableExtra("type");
        Bundle args = new Bundle();
        args.putString("account", intent.getStringExtra("account"));
        // A missing type extra falls back to P2P.
        args.putSerializable("type", type != null ? type : SessionTypeEnum.P2P);
        args.putSerializable("anchor", (IMMessage) intent.getSerializableExtra("anchor"));
        args.putSerializable("userBean", partner);
        args.putSerializable("customization", UIKitConfig.sessionCustomization);
        fragment = new MessageFragment();
        fragment.setArguments(args);
        // commitNow attaches the fragment before showSession returns, and replace drops the
        // previous partner's fragment from the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.message_fragment_container, fragment)
                .commitNow();
    }

    /** The header's "more" icon opens the partner's options. */
    @Override
    public void onRightIvClick(View v) {
        Intent intent = new Intent(this, P2PMoreActivity.class);
        intent.putExtra("userBean", partner);
        startActivity(intent);
    }
}
