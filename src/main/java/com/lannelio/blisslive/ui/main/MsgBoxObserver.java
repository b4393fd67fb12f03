/*
 * Observes one of two banner lists of the messages tab, chosen by kind. Each change hides the
 * other banner and shows this observer's banner only for a non-empty list. It then builds a fresh
 * adapter and indicator and sets the click actions: offers open the VIP page, and online users
 * open a chat or a profile.
 */
package com.lannelio.blisslive.ui.main;

import android.view.View;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woodata.entities.UserBean;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import adapter.OnlineBannerAdapter;
import adapter.VipBannerAdapter;
import app.analytics.Analytics;
import databinding.MsgBoxBinding;
import util.ViewFinder;

/**
 * Kind 0 shows the VIP offers (for a user who is not VIP), kind 1 the online users (for a VIP);
 * an empty list hides its banner.
 */
public final class MsgBoxObserver implements Observer<List> {
    public final MsgBoxFragment fragment;
    public final int kind;

    public MsgBoxObserver(MsgBoxFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List list) {
        // Assumes the fragment's binding is a MsgBoxBinding.
        MsgBoxBinding binding = (MsgBoxBinding) fragment.binding;
        // A null list counts as empty, so a missing list hides the banner instead of failing.
        boolean empty = list == null || list.isEmpty();
        switch (kind) {
            case 0:
                // Each kind hides the other banner, so only one shows at a time. If both observers
                // fire, the one that runs last decides which banner is visible.
                binding.bannerVip.setVisibility(View.GONE);
                binding.bannerNoVip.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (!empty) {
                    binding.bannerNoVip.setAdapter(new VipBannerAdapter(list));
                    binding.bannerNoVip.setIndicator(new CircleIndicator(fragment.getContext()));
                    // Every banner tap, whatever its data or position, opens the same VIP page.
                    binding.bannerNoVip.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // Set before the start call, so the page source is already in place
                            // when the VIP page opens.
                            Analytics.Holder.instance.pageSource = "msg_banner";
                            VipActivity.start(fragment.getContext(), false);
                        }
                    });
                }
                break;
            // Any kind other than 0 lands here, not just 1.
            default:
                binding.bannerNoVip.setVisibility(View.GONE);
                binding.bannerVip.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (!empty) {
                    OnlineBannerAdapter adapter = new OnlineBannerAdapter(fragment, list);
                    adapter.listener = new OnlineBannerAdapter.ItemListener() {
                        @Override
                        public void onSayHiClick(UserBean userBean) {
                            ViewFinder.openChat(fragment.getActivity(), userBean, null);
                        }

                        @Override
                        public void onVideoClick(UserBean userBean) {
                            // Opens the user's profile by string id rather than starting a call.
                            ItInfoActivity.start(fragment.getActivity(), userBean.userStringId);
                        }
                    };
                    binding.bannerVip.setAdapter(adapter);
                    binding.bannerVip.setIndicator(new CircleIndicator(fragment.getContext()));
                }
                break;
        }
    }
}
