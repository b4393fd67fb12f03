/*
 * Hosts a two-page ViewPager (PrevalentFragment and NearbyFragment) next to a drawer that lists
 * countries. onViewModelReady builds the pages, reverses them for right-to-left locales, wires the
 * tabs, drawer and country adapter, and then asks the view model to load. The loaded list reaches
 * onValueChanged, which starts a VIP check; CountryCallback passes the answer to showCountries.
 * showCountries picks the selected country, puts the "all" entry first and pushes the selection
 * into the Prevalent page through refreshFragment. isRtl is shared by updateTabStyle,
 * refreshFragment and onClick to map pager positions to pages.
 */
package com.lannelio.blisslive.ui.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.CountryRe;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.BaseWooActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.CountryAdapter;
import adapter.IndexPagerAdapter;
import ui.fragment.BaseFragment2;
import androidx.viewbinding.ViewBinding;
import app.click.ClickDispatcher;
import app.login.dialog.IndexedClickListener;
import app.tasks.CallbackAdapter2;
import app.tasks.MultiCallback;
import app.ui.binding.MainDrawerBinding;
import app.ui.binding.RefreshListBinding;
import app.ui.binding.SingleTitleBinding;
import app.nearby.NearbyFragment;
import prevalent.PrevalentFragment;
import prevalent.RefreshTask;
import app.analytics.Analytics;
import util.ViewFinder;
import app.chat.data.AppLogger;
import empty.EmptyStateBinding;

/**
 * As page-change listener it restyles the two tab titles on each page switch, and as click
 * listener it turns taps on those titles into page switches.
 */
public class IndexFragment extends BaseFragment2<IndexViewModel, MainDrawerBinding, Object> implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public CountryAdapter countryAdapter;
    /**
     * Holds the pages in pager order; in RTL it is reversed, so index 0 is NearbyFragment and
     * index 1 is PrevalentFragment.
     */
    public ArrayList fragments;
    /**
     * Set once in onViewModelReady from the default locale; it decides which pager index holds the
     * Prevalent page.
     */
    public boolean isRtl;
    /**
     * Stays empty until onViewModelReady reads the string resource, so an "all" entry built
     * earlier would have an empty label.
     */
    public String allTabLabel = "";

    /**
     * Receives the VIP state from CountryCallback. It chooses the selected value, inserts
     * allCountry at index 0 of the list it was given (so a non-null caller list is changed in
     * place), hands the list to the adapter and refreshes the Prevalent page with the selection.
     */
    public static void showCountries(IndexFragment fragment, int state, CountryRe allCountry, List list) {
        if (list == null) {
            list = new ArrayList();
        }
        // State 1 selects the "all" entry, any other state the user's own country.
        if (state == 1) {
            CountryAdapter adapter = fragment.countryAdapter;
            adapter.selectedValue = allCountry.value;
            adapter.notifyDataSetChanged();
        } else {
            // Selects the first item whose value equals the logged-in user's country; if none
            // matches, selectedValue keeps whatever the adapter held before.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                CountryRe item = (CountryRe) it.next();
                if (item.value.equals(KeyValueData.getInstance().getLoginUser().country)) {
                    CountryAdapter adapter = fragment.countryAdapter;
                    adapter.selectedValue = item.value;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // Inserted only after the search, so the loop can never match the "all" entry itself.
        list.add(0, allCountry);
        fragment.countryAdapter.setList(list);
        // With state 1 this passes "", the value of the "all" entry built in onValueChanged.
        fragment.refreshFragment((String) fragment.countryAdapter.selectedValue);
    }

    /**
     * The state decides the tap. State 1 selects the tapped row and refreshes the Prevalent page.
     * Any other state opens VipActivity unless the tapped row is the user's own country, in which
     * case nothing happens. Both paths ignore positions at or past the end of the adapter data.
     */
    public static void onCountryClicked(IndexFragment fragment, int state, int position) {
        if (state == 1) {
            BaseQuickAdapter adapter = fragment.countryAdapter;
            if (adapter != null) {
                List data = adapter.getData();
                if (data != null && position < data.size()) {
                    CountryAdapter selectedAdapter = fragment.countryAdapter;
                    selectedAdapter.selectedValue = ((CountryRe) selectedAdapter.getItem(position)).value;
                    selectedAdapter.notifyDataSetChanged();
                    fragment.refreshFragment((String) fragment.countryAdapter.selectedValue);
                }
            }
        } else {
            // Picking a country other than the user's own opens the VIP page.
            BaseQuickAdapter adapter = fragment.countryAdapter;
            if (adapter != null) {
                List data = adapter.getData();
                if (data != null && position < data.size() && !KeyValueData.getInstance().getLoginUser().country
                        .equals(((CountryRe) fragment.countryAdapter.getItem(position)).value)) {
                    // The page source is set before VipActivity starts, so it is already in place
                    // when the new page is launched.
                    Analytics.Holder.instance.pageSource = "hot_country";
                    VipActivity.start(fragment.getContext(), false);
                }
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * Looks up each required child in turn and keeps in i the id being checked, so when a lookup
     * fails the nested ifs fall through and the exception names that id. tv_follow and
     * tv_index_ranking are only checked for presence and are not kept in the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_index, viewGroup, false);
        DrawerLayout drawerLayout = (DrawerLayout) inflate;
        int i = R.id.index_svp;
        ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(i, inflate);
        if (viewPager != null) {
            i = R.id.ll_load;
            View loadView = ViewFinder.findChildViewById(i, inflate);
            if (loadView != null) {
                SingleTitleBinding loadBinding = SingleTitleBinding.bind(loadView);
                i = R.id.ll_network;
                View networkView = ViewFinder.findChildViewById(i, inflate);
                if (networkView != null) {
                    LinearLayout linearLayout = (LinearLayout) networkView;
                    EmptyStateBinding emptyStateBinding = new EmptyStateBinding(linearLayout, linearLayout);
                    i = R.id.ll_right;
                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(i, inflate);
                    if (linearLayout2 != null) {
                        i = R.id.llt_index;
                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(i, inflate);
                        if (linearLayout3 != null) {
                            i = R.id.rl_filter;
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(i, inflate);
                            if (frameLayout != null) {
                                i = R.id.rv_country;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(i, inflate);
                                if (recyclerView != null) {
                                    i = R.id.tv_follow;
                                    if (((TextView) ViewFinder.findChildViewById(i, inflate)) != null) {
                                        i = R.id.tv_index_prevalent;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(i, inflate);
                                        if (textView != null) {
                                            i = R.id.tv_index_ranking;
                                            if (((TextView) ViewFinder.findChildViewById(i, inflate)) != null) {
                                                i = R.id.tv_nearby;
                                                TextView textView2 = (TextView) ViewFinder.findChildViewById(i, inflate);
                                                if (textView2 != null) {
                                                    this.binding = new MainDrawerBinding(drawerLayout, drawerLayout, viewPager, loadBinding, emptyStateBinding, linearLayout2, linearLayout3, frameLayout, recyclerView, textView, textView2);
                                                    return drawerLayout;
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
        // Reached only when one of the lookups above returned null, with i still holding that
        // view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Matches the EventBus register at the end of onViewModelReady and the hub registration keyed by
        // toString().
        EventBus.getDefault().unregister(this);
        AppLogger.InstanceHolder.instance.clearCallbacks(toString());
    }

    @Override
    public final void onPageSelected(int i) {
        updateTabStyle(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinishEvent(PayFinishEvent payFinishEvent) {
        // After a payment finishes, it runs the VIP check again under the same toString() key that
        // onDestroyView clears, and PayCallback receives the result.
        AppLogger.InstanceHolder.instance.checkVip(toString(), new PayCallback(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((BaseWooActivity) getActivity()).setStatusFontDark(true);
        MainDrawerBinding mainDrawerBinding = (MainDrawerBinding) this.binding;
        // MainActivity hides its quick-match control while the drawer's left layout is open, so
        // the two never show together.
        boolean drawerOpen = mainDrawerBinding.drawerLayout.isDrawerOpen(mainDrawerBinding.leftLayout);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setQuickMatchHidden(drawerOpen);
        }
    }

    /**
     * Converts a pager position into a logical tab and restyles the titles. Tab 0 makes titleText
     * black, 20sp and bold, turns subtitleText grey, 15sp and normal, and shows contentFrame. Tab
     * 1 does the reverse and hides contentFrame (visibility 8 is GONE). Any other index changes
     * nothing.
     */
    public final void updateTabStyle(int i) {
        if (this.isRtl) {
            // Example with two pages in RTL: position 1 becomes 1 - 1 = 0, the Prevalent tab, and
            // position 0 becomes 1, the Nearby tab.
            i = (this.fragments.size() - 1) - i;
        }
        if (i == 0) {
            ((MainDrawerBinding) this.binding).titleText.setTextColor(getResources().getColor(R.color.black));
            ((MainDrawerBinding) this.binding).titleText.setTextSize(20.0f);
            ((MainDrawerBinding) this.binding).titleText.setTypeface(Typeface.defaultFromStyle(1));
            ((MainDrawerBinding) this.binding).titleText.setSelected(true);
            ((MainDrawerBinding) this.binding).subtitleText.setTextColor(getResources().getColor(R.color.color_595959));
            ((MainDrawerBinding) this.binding).subtitleText.setTextSize(15.0f);
            ((MainDrawerBinding) this.binding).subtitleText.setTypeface(Typeface.defaultFromStyle(0));
            ((MainDrawerBinding) this.binding).subtitleText.setSelected(false);
            ((MainDrawerBinding) this.binding).contentFrame.setVisibility(0);
        } else if (i == 1) {
            ((MainDrawerBinding) this.binding).subtitleText.setTextColor(getResources().getColor(R.color.black));
            ((MainDrawerBinding) this.binding).subtitleText.setTextSize(20.0f);
            ((MainDrawerBinding) this.binding).subtitleText.setTypeface(Typeface.defaultFromStyle(1));
            ((MainDrawerBinding) this.binding).subtitleText.setSelected(true);
            ((MainDrawerBinding) this.binding).titleText.setTextColor(getResources().getColor(R.color.color_595959));
            ((MainDrawerBinding) this.binding).titleText.setTextSize(15.0f);
            ((MainDrawerBinding) this.binding).titleText.setTypeface(Typeface.defaultFromStyle(0));
            ((MainDrawerBinding) this.binding).titleText.setSelected(false);
            ((MainDrawerBinding) this.binding).contentFrame.setVisibility(8);
        }
    }

    @Override
    public final void onViewModelReady() {
        // Read here because the "all" entry built in onValueChanged uses this label.
        this.allTabLabel = getResources().getString(R.string.index_all);
        // Computed before the pages are built, because it decides their order and the starting
        // position below.
        this.isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        this.fragments = new ArrayList();
        this.fragments.add(new PrevalentFragment());
        this.fragments.add(new NearbyFragment());
        if (this.isRtl) {
            // After the reversal PrevalentFragment sits at index 1, which is why refreshFragment
            // and onClick use index 1 for it in RTL.
            Collections.reverse(this.fragments);
        }
        ((MainDrawerBinding) this.binding).viewPager.setAdapter(new IndexPagerAdapter(getChildFragmentManager(), this.fragments));
        ((MainDrawerBinding) this.binding).viewPager.setCurrentItem(0);
        ((MainDrawerBinding) this.binding).viewPager.setOffscreenPageLimit(this.fragments.size() - 1);
        ((MainDrawerBinding) this.binding).viewPager.addOnPageChangeListener(this);
        ((MainDrawerBinding) this.binding).titleText.setOnClickListener(this);
        ((MainDrawerBinding) this.binding).subtitleText.setOnClickListener(this);
        // In RTL the pager starts on its last position, which holds PrevalentFragment;
        // updateTabStyle maps that position back to tab 0, so both locales open on the Prevalent
        // tab.
        if (this.isRtl) {
            ((MainDrawerBinding) this.binding).viewPager.setCurrentItem(this.fragments.size() - 1);
            updateTabStyle(this.fragments.size() - 1);
        } else {
            updateTabStyle(0);
        }
        ActionBarDrawerToggle toggle = new DrawerToggle(this, getActivity(), ((MainDrawerBinding) this.binding).drawerLayout);
        ((MainDrawerBinding) this.binding).drawerLayout.setDrawerLockMode(1);
        DrawerLayout drawerLayout = ((MainDrawerBinding) this.binding).drawerLayout;
        drawerLayout.addDrawerListener(toggle);
        ((MainDrawerBinding) this.binding).contentFrame.setOnClickListener(new IndexedClickListener(this, 8));
        // Syncs the drawer indicator to the drawer's current open state.
        toggle.syncState();
        // Must be set before loadData runs, because showCountries and onCountryClicked dereference
        // countryAdapter when results arrive.
        this.countryAdapter = new CountryAdapter();
        ((MainDrawerBinding) this.binding).tabRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ((MainDrawerBinding) this.binding).tabRecycler.setAdapter(this.countryAdapter);
        this.countryAdapter.onCountryClickListener = new CountryItemListener(this);
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        this.viewModel.urlData.observe(getViewLifecycleOwner(), new MultiCallback(this, 14));
        this.viewModel.errorData.observe(getViewLifecycleOwner(), new CallbackAdapter2(this, 18));
        ((MainDrawerBinding) this.binding).toolbarBinding.innerLayout.setOnTouchListener(new TouchListener(0));
        ((LinearLayout) ((MainDrawerBinding) this.binding).emptyLayout.networkLayout).setOnClickListener(new ClickDispatcher(this, 8));
        // Loading starts only after the adapter and observers are in place, so no result can
        // arrive before there is something to receive it.
        this.viewModel.loadData();
        // Registered last; onDestroyView unregisters it, so pay events are only handled while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives the country list and swaps the loading and network-error views for the right
     * layout. It then builds the "all" entry (type ALL_TYPE, label allTabLabel, value "") and
     * waits for the VIP check before showing anything. A null list is replaced with an empty one
     * in showCountries.
     */
    @Override
    public final void onValueChanged(Object o) {
        List list = (List) o;
        ((MainDrawerBinding) this.binding).toolbarBinding.innerLayout.setVisibility(8);
        ((LinearLayout) ((MainDrawerBinding) this.binding).emptyLayout.networkLayout).setVisibility(8);
        ((MainDrawerBinding) this.binding).rightLayout.setVisibility(0);
        CountryRe countryRe = new CountryRe();
        countryRe.type = CountryRe.ALL_TYPE;
        countryRe.label = this.allTabLabel;
        countryRe.value = "";
        // Keyed by toString(), the same key that onDestroyView passes to clearCallbacks.
        AppLogger.InstanceHolder.instance.checkVip(toString(), new CountryCallback(this, countryRe, list));
    }

    public final void refreshFragment(String country) {
        // instantiateItem returns the fragment at the Prevalent index (1 in RTL, 0 otherwise) from
        // the pager's adapter.
        Fragment fragment = (Fragment) ((MainDrawerBinding) this.binding).viewPager.getAdapter().instantiateItem(((MainDrawerBinding) this.binding).viewPager, this.isRtl ? 1 : 0);
        // The country is only applied when that fragment is a PrevalentFragment whose binding and
        // refresh layout exist; otherwise the call does nothing.
        if (fragment != null && (fragment instanceof PrevalentFragment)) {
            PrevalentFragment prevalentFragment = (PrevalentFragment) fragment;
            ViewBinding prevalentBinding = prevalentFragment.binding;
            if (prevalentBinding != null) {
                SmartRefreshLayout smartRefreshLayout = ((RefreshListBinding) prevalentBinding).refreshLayout;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setEnableRefresh(true);
                    smartRefreshLayout.setEnableLoadMore(true);
                    prevalentFragment.country = country;
                    // The country is stored first, and the RefreshTask is posted 400 ms later on
                    // the fragment's main handler.
                    prevalentFragment.mainHandler.postDelayed(new RefreshTask(prevalentFragment), 400L);
                }
            }
        }
    }

    /**
     * titleText moves to the Prevalent index and subtitleText to the other one, with the indices
     * swapped in RTL (title to 1, subtitle to 0); onPageSelected then restyles the tabs.
     */
    @Override
    public void onClick(View view) {
        ViewBinding currentBinding = this.binding;
        if (view == ((MainDrawerBinding) currentBinding).titleText) {
            ((MainDrawerBinding) currentBinding).viewPager.setCurrentItem(this.isRtl ? 1 : 0);
        } else if (view == ((MainDrawerBinding) currentBinding).subtitleText) {
            ((MainDrawerBinding) currentBinding).viewPager.setCurrentItem(!this.isRtl ? 1 : 0);
        }
    }
}
