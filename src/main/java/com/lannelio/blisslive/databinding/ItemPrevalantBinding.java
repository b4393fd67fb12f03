/*
 * Binds one item view of the popular list that is passed in. bind finds eleven child views under
 * the item's FrameLayout root and returns a binding holding them, or throws NullPointerException
 * naming the first one not found. The eleven are the portrait, the online row with its green and
 * yellow views and label, the name, the country flag and name, and the video-call, chat and greet
 * icons.
 */
package com.lannelio.blisslive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;

/**
 * Views of R.layout.item_prevalant.
 */
public final class ItemPrevalantBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivPrevalentPortrait;
    public final LinearLayout lltPrevalentOnline;
    /**
     * viewGreen and viewYellow are typed as plain View, so their lookups accept any view class
     * with those ids; only a missing id fails.
     */
    public final View viewGreen;
    public final View viewYellow;
    public final TextView tvOnlineStatus;
    public final TextView tvPopularName;
    public final ImageView ivPopularCountryFlag;
    public final TextView tvPopularCountry;
    public final ImageView ivVideoCall;
    public final ImageView ivBlueChatWithSomebody;
    public final ImageView ivPinkGreetSomebody;

    /**
     * The constructor stores its twelve arguments without checks; only bind guarantees they are
     * non-null.
     */
    public ItemPrevalantBinding(FrameLayout rootView, ImageView ivPrevalentPortrait, LinearLayout lltPrevalentOnline, View viewGreen, View viewYellow, TextView tvOnlineStatus, TextView tvPopularName, ImageView ivPopularCountryFlag, TextView tvPopularCountry, ImageView ivVideoCall, ImageView ivBlueChatWithSomebody, ImageView ivPinkGreetSomebody) {
        this.rootView = rootView;
        this.ivPrevalentPortrait = ivPrevalentPortrait;
        this.lltPrevalentOnline = lltPrevalentOnline;
        this.viewGreen = viewGreen;
        this.viewYellow = viewYellow;
        this.tvOnlineStatus = tvOnlineStatus;
        this.tvPopularName = tvPopularName;
        this.ivPopularCountryFlag = ivPopularCountryFlag;
        this.tvPopularCountry = tvPopularCountry;
        this.ivVideoCall = ivVideoCall;
        this.ivBlueChatWithSomebody = ivBlueChatWithSomebody;
        this.ivPinkGreetSomebody = ivPinkGreetSomebody;
    }

    /**
     * Lookups run in a fixed order, one nested level each. The first null skips every later lookup
     * and falls through to the single throw at the end.
     */
    public static ItemPrevalantBinding bind(View view) {
        // missingId names the first required view that is not found
        int missingId = R.id.iv_prevalent_portrait;
        ImageView ivPrevalentPortrait = view.findViewById(R.id.iv_prevalent_portrait);
        if (ivPrevalentPortrait != null) {
            missingId = R.id.llt_prevalent_online;
            LinearLayout lltPrevalentOnline = view.findViewById(R.id.llt_prevalent_online);
            if (lltPrevalentOnline != null) {
                missingId = R.id.view_green;
                View viewGreen = view.findViewById(R.id.view_green);
                if (viewGreen != null) {
                    missingId = R.id.view_yellow;
                    View viewYellow = view.findViewById(R.id.view_yellow);
                    if (viewYellow != null) {
                        missingId = R.id.tv_online_status;
                        TextView tvOnlineStatus = view.findViewById(R.id.tv_online_status);
                        if (tvOnlineStatus != null) {
                            missingId = R.id.tv_popular_name;
                            TextView tvPopularName = view.findViewById(R.id.tv_popular_name);
                            if (tvPopularName != null) {
                                missingId = R.id.iv_popular_country_flag;
                                ImageView ivPopularCountryFlag = view.findViewById(R.id.iv_popular_country_flag);
                                if (ivPopularCountryFlag != null) {
                                    missingId = R.id.tv_popular_country;
                                    TextView tvPopularCountry = view.findViewById(R.id.tv_popular_country);
                                    if (tvPopularCountry != null) {
                                        missingId = R.id.iv_video_call;
                                        ImageView ivVideoCall = view.findViewById(R.id.iv_video_call);
                                        if (ivVideoCall != null) {
                                            missingId = R.id.iv_blue_chat_with_somebody;
                                            ImageView ivBlueChatWithSomebody = view.findViewById(R.id.iv_blue_chat_with_somebody);
                                            if (ivBlueChatWithSomebody != null) {
                                                missingId = R.id.iv_pink_greet_somebody;
                                                ImageView ivPinkGreetSomebody = view.findViewById(R.id.iv_pink_greet_somebody);
                                                if (ivPinkGreetSomebody != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // item view itself is cast to FrameLayout as root,
                                                    // and a different top element throws
                                                    // ClassCastException instead of the
                                                    // NullPointerException below.
                                                    return new ItemPrevalantBinding((FrameLayout) view, ivPrevalentPortrait, lltPrevalentOnline, viewGreen, viewYellow, tvOnlineStatus, tvPopularName, ivPopularCountryFlag, tvPopularCountry, ivVideoCall, ivBlueChatWithSomebody, ivPinkGreetSomebody);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the missing id's full package:type/entry name, which concat
        // appends to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind was given.
        return rootView;
    }
}
