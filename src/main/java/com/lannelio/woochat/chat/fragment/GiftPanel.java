/*
 * Runs the gift panel of a chat screen: it wires the gift list, the paged gift banner and the send
 * and recharge buttons in the given binding, then asks the server for the gifts offered to
 * receiverId in the device language. As an observer of the activity lifecycle it requests the
 * diamond balance on each resume and unregisters itself on destroy. The listeners and callbacks
 * each receive this panel, through which they reach its gifts, pageIndex and currentGift fields.
 */
package com.lannelio.woochat.chat.fragment;

import app.chat.input.DiamondBalanceCallback;
import app.chat.input.DiamondRechargeClickListener;
import app.chat.input.GiftListCallback;
import app.chat.input.GiftPageChangeListener;
import app.chat.input.SendGiftClickListener;
import app.chat.session.MessagePanelListener;
import app.tasks.CallbackAdapter;
import app.net.ApiService;
import app.net.HttpRequests;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.GiftsReq;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.GiftRe;

import app.chat.databinding.GiftLayoutBinding;

import vippay.VipGoodsAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GiftPanel implements LifecycleEventObserver {
    
    public FragmentActivity activity;

    public GiftLayoutBinding binding;
    public MessagePanelListener panelView;
    public UserBean user;
    /**
     * Id of the user the gifts are for; it is sent with the gift list request.
     */
    public int receiverId;

    public VipGoodsAdapter giftAdapter;
    public List<GiftRe> gifts;
    public int pageIndex = 0;
    public GiftRe currentGift;

    public GiftPanel(UserBean instance, GiftLayoutBinding binding, MessagePanelListener panel, FragmentActivity activity, int receiverId) {
        super();
        this.user = instance;
        this.binding = binding;
        this.panelView = panel;
        this.activity = activity;
        this.receiverId = receiverId;
        // An observer added to an already resumed activity is replayed the events up to ON_RESUME,
        // so the balance request in onStateChanged also runs right after construction.
        this.activity.getLifecycle().addObserver(this);
        giftAdapter = new VipGoodsAdapter();
        // 1 is View.LAYOUT_DIRECTION_RTL; for a right-to-left locale the horizontal list is laid
        // out reversed, so the first gift sits at the right.
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        LinearLayoutManager layout = new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, rtl);

        binding.giftList.setLayoutManager(layout);
        binding.giftList.setAdapter(giftAdapter);
        // One gift adapter is kept per banner page; CallbackAdapter fills each page with its
        // gifts and makes a tap select that gift.
        final Map<Integer, Object> adapters = new HashMap<>();
        ((BGABanner) binding.giftBanner).setAdapter(new CallbackAdapter(10, this, adapters));
        ((BGABanner) binding.giftBanner).setOnPageChangeListener(new GiftPageChangeListener(this));

        ((TextView) binding.sendButton).setOnClickListener(new SendGiftClickListener(this));
        ((LinearLayout) binding.rechargeLayout).setOnClickListener(new DiamondRechargeClickListener(this));
        ApiService service = ApiService.ApiServiceHolder.instance;
        HttpRequests requests = service.requests;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // The gift list depends on both the device language and the receiver.
        GiftsReq param = new GiftsReq(language, this.receiverId);
        GiftListCallback callback = new GiftListCallback(this);
        // Calling getClass on the instance only checks that requests is not null before the static
        // call.
        requests.getClass();
        // GiftListCallback receives the GiftRe list for this panel.
        HttpRequests.requestList("/x3L6n_NEc4iuPsPGQilT1g==/S0a-6hmAImrtoJUZ5Vsx0g==", param, GiftRe.class, callback);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle.Event destroyTag = Lifecycle.Event.ON_DESTROY;
        if (event == destroyTag) {
            // The observer removes itself on destroy, so the panel keeps no lifecycle registration
            // once the activity is gone.
            source.getLifecycle().removeObserver(this);
        } else {
            Lifecycle.Event resumeTag = Lifecycle.Event.ON_RESUME;
            // Each resume, the first included, requests the balance again, and
            // DiamondBalanceCallback gets the DiamondRe result.
            if (event == resumeTag) {
                ApiService service = ApiService.ApiServiceHolder.instance;
                HttpRequests requests = service.requests;
                // The balance request carries an empty body object.
                Object obj = new Object();
                Class cls = DiamondRe.class;
                DiamondBalanceCallback callback = new DiamondBalanceCallback(this);
                requests.getClass();
                HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=", obj, cls, callback);
            }
        }
    }
}
