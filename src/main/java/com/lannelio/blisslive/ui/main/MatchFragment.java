/*
 * Inflates the match tab and looks up three required children: the match button, the filter button
 * and the price text. The match button gets an indexed click listener and the filter button opens
 * a dropdown popup. Once the view exists, the shared video price fills the price text. The popup
 * is dismissed with the view, and diamond-check state kept under this fragment's toString() key is
 * cleared when the fragment itself is destroyed.
 */
package com.lannelio.blisslive.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lannelio.blisslive.R;

import app.login.dialog.IndexedClickListener;
import app.manager.DiamondChecker;
import app.match.MatchFilterPopup;
import app.match.MatchViewModel;
import ui.fragment.BaseFragment;
import util.ViewFinder;

/**
 * The match tab, shown when the server opens matching: the match button (a diamond check first,
 * see IndexedClickListener kind 9), its price, and the filter popup whose choices are VIP-gated.
 */
public class MatchFragment extends BaseFragment {
    /**
     * False while a match check is on its way, so repeated taps send nothing.
     */
    public boolean matchEnabled = true;
    public MatchFilterPopup filterPopup;
    public TextView priceText;

    /**
     * Given to the filter popup as its listener and holds only a reference to this fragment.
     */
    public static final class FilterListener implements MatchFilterPopup.FilterSelectListener {
        public final MatchFragment fragment;

        public FilterListener(MatchFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match, container, false);
        // One id variable is reused for every lookup, so the exception below names the view that
        // failed: if tv_match_filter is missing, id still holds R.id.tv_match_filter at the throw.
        int id = R.id.tv_start_match;
        TextView matchButton = ViewFinder.findChildViewById(id, view);
        if (matchButton != null) {
            id = R.id.tv_match_filter;
            TextView filterButton = ViewFinder.findChildViewById(id, view);
            if (filterButton != null) {
                id = R.id.tv_match_price;
                priceText = ViewFinder.findChildViewById(id, view);
                if (priceText != null) {
                    // The listeners and the popup are wired only after all three views are found,
                    // so filterPopup and priceText are never null once this returns.
                    matchButton.setOnClickListener(new IndexedClickListener(this, 9));
                    filterPopup = new MatchFilterPopup(getContext());
                    filterPopup.listener = new FilterListener(this);
                    filterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup drops down from the tapped filter button.
                            filterPopup.showAsDropDown(v);
                        }
                    });
                    return view;
                }
            }
        }
        // Reached only when a lookup returned null; the message carries that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MatchViewModel.MatchViewModelHolder.INSTANCE.videoPrice.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer price) {
                // The observer is tied to the view lifecycle, so it stops before priceText belongs
                // to a destroyed view.
                priceText.setText(getString(R.string.match_price, price));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed together with the view it drops down from; this relies on
        // onCreateView having set filterPopup.
        filterPopup.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Uses the same toString() key that identifies this fragment's checks.
        DiamondChecker.Holder.INSTANCE.clear(toString());
        super.onDestroy();
    }
}
