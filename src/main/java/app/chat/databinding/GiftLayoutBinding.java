/*
 * Holds the gift panel's views, found once in woo_im_gift_layout so callers use fields instead of
 * lookups. inflate builds the layout and hands it to bind, which looks up each required child in
 * turn and either returns a binding or throws naming the first missing id.
 */
package app.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lannelio.blisslive.R;
import util.ViewFinder;

/**
 * Views of the gift panel: pages of gifts, their page dots, the diamond balance with its recharge
 * entry, and the send button.
 */
public final class GiftLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final BGABanner giftBanner;
    public final RecyclerView giftList;
    public final TextView diamondText;
    public final LinearLayout rechargeLayout;
    public final TextView sendButton;

    public GiftLayoutBinding(LinearLayout rootView, BGABanner giftBanner, RecyclerView giftList, TextView diamondText,
            LinearLayout rechargeLayout, TextView sendButton) {
        this.rootView = rootView;
        this.giftBanner = giftBanner;
        this.giftList = giftList;
        this.diamondText = diamondText;
        this.rechargeLayout = rechargeLayout;
        this.sendButton = sendButton;
    }

    /** Inflates woo_im_gift_layout; attached to parent when attachToParent is set. */
    public static GiftLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand below, so the view passed to bind
        // is the layout's own root; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.woo_im_gift_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GiftLayoutBinding bind(View view) {
        // id is updated before each lookup so the exception at the end names the view that was
        // missing.
        int id = R.id.gift_banner;
        BGABanner giftBanner = ViewFinder.findChildViewById(id, view);
        if (giftBanner != null) {
            id = R.id.gift_list;
            RecyclerView giftList = ViewFinder.findChildViewById(id, view);
            if (giftList != null) {
                id = R.id.diamond_text;
                TextView diamondText = ViewFinder.findChildViewById(id, view);
                if (diamondText != null) {
                    id = R.id.recharge_layout;
                    LinearLayout rechargeLayout = ViewFinder.findChildViewById(id, view);
                    if (rechargeLayout != null) {
                        id = R.id.send_button;
                        TextView sendButton = ViewFinder.findChildViewById(id, view);
                        if (sendButton != null) {
                            // The root view is cast to LinearLayout, so the layout's root must be
                            // one.
                            return new GiftLayoutBinding((LinearLayout) view, giftBanner, giftList, diamondText, rechargeLayout, sendButton);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
