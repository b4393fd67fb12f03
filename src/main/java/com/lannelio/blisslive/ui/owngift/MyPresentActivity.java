/*
 * Shows two gift grids in a ViewPager, received gifts on the first page and sent gifts on the
 * second, both filled by one request. onCreate creates an adapter and a four-column RecyclerView
 * page for each, serves the two pages through a small PagerAdapter, keeps the tab colors in step
 * with the selected page and starts loadPresents. loadPresents shows the loading layer, asks for
 * both lists in the device language and fills each adapter from its part of the response; on
 * failure it dismisses the loader and shows a toast.
 */
package com.lannelio.blisslive.ui.owngift;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.request.GetMyPresentReq;
import com.lannelio.woodata.entities.response.GetMyPresentRps;
import com.lannelio.woodata.entities.response.GiftListData;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.activity.WooActivity;

import java.util.Locale;

import adapter.MixedItemAdapter;
import app.click.ClickDispatcher;
import app.log.ToastUtil;
import app.login.dialog.IndexedClickListener;
import app.net.HttpRequests;
import app.ui.binding.PresentBinding;
import viewmodel.BaseViewModel;

/**
 * The gifts I received and the gifts I sent, one tab each.
 */
public class MyPresentActivity extends WooActivity<BaseViewModel, PresentBinding> {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String MY_PRESENTS_PATH = "/profile/myPresents";

    public MixedItemAdapter receivedAdapter;
    public MixedItemAdapter sentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = PresentBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.rootView);
        setTitleText(getString(R.string.profile_title_my_present));
        // Both adapters take the same argument and differ only in the data they are given.
        receivedAdapter = new MixedItemAdapter(1);
        sentAdapter = new MixedItemAdapter(1);
        // The pages are created once and kept; the pager only adds and removes these same two
        // views.
        final RecyclerView[] pages = {newPage(receivedAdapter), newPage(sentAdapter)};
        viewBinding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so comparing identity
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // addView throws if the page still has a parent; destroyItem removes it before the
                // pager asks for it again.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 is the received page; any other position, here only 1, is the sent
                // page.
                if (position == 0) {
                    resetTabs();
                } else {
                    updateTabs();
                }
            }
        });
        // Taps on the tabs go to listeners chosen by kind; the page listener above recolors the
        // tabs whenever the page changes.
        viewBinding.receivedTab.setOnClickListener(new ClickDispatcher(this, 13));
        viewBinding.sentTab.setOnClickListener(new IndexedClickListener(this, 12));
        // Set directly because the pager does not call onPageSelected for its starting page.
        resetTabs();
        loadPresents();
    }

    public final RecyclerView newPage(MixedItemAdapter adapter) {
        RecyclerView page = new RecyclerView(this);
        // Four gifts per row.
        page.setLayoutManager(new GridLayoutManager(this, 4));
        page.setAdapter(adapter);
        return page;
    }

    public final void loadPresents() {
        showLoading();
        // Only the language code is sent, for example en from en_US; the two true flags are passed
        // as they are.
        GetMyPresentReq req = new GetMyPresentReq(Locale.getDefault().getLanguage(), true, true);
        HttpRequests.requestSimple(MY_PRESENTS_PATH, req, GetMyPresentRps.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String url, Object result) {
                // The loader is dismissed on both outcomes, so the screen does not stay blocked.
                dismissLoading();
                GetMyPresentRps rps = (GetMyPresentRps) result;
                showGifts(receivedAdapter, rps.received);
                // The response's sended field holds the sent list.
                showGifts(sentAdapter, rps.sended);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable throwable) {
                dismissLoading();
                ToastUtil.showToastResource(R.string.network_is_not_available, 0);
            }
        });
    }

    public static void showGifts(MixedItemAdapter adapter, GiftListData data) {
        // A missing part leaves that adapter's current list as it is.
        if (data != null) {
            adapter.setList(data.detail);
        }
    }

    /**
     * Highlights the received tab.
     */
    public final void resetTabs() {
        viewBinding.receivedTab.setTextColor(getResources().getColor(R.color.colorPrimary));
        viewBinding.sentTab.setTextColor(getResources().getColor(R.color.color_878787));
    }

    /**
     * Highlights the sent tab.
     */
    public final void updateTabs() {
        viewBinding.receivedTab.setTextColor(getResources().getColor(R.color.color_878787));
        viewBinding.sentTab.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
}
