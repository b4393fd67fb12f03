package com.lannelio.blisslive.ui.main;

import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

import app.click.ClickDispatcher;
import app.ui.binding.ExtraTabBinding;

/**
 * A popup of the main screen that opens below the anchor view of its tab when the anchor is
 * tapped (ClickDispatcher case 10).
 */
public final class MainPopup {
    public final PopupWindow popupWindow;
    public final ViewBinding binding;

    public MainPopup(PopupWindow popupWindow, ExtraTabBinding binding) {
        this.popupWindow = popupWindow;
        this.binding = binding;
        // The listener is set once, in the constructor, so every tap on the anchor reaches
        // ClickDispatcher with this popup.
        binding.anchorView.setOnClickListener(new ClickDispatcher(this, 10));
    }
}
