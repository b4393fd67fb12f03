/*
 * Keeps the picker's current page in step with the ViewPager2 and refreshes the dot indicator on
 * each page change.
 */
package com.lannelio.woochat.chat.views;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final EmojiUnicodePickerView pickerView;

    public PageChangeListener(EmojiUnicodePickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        this.pickerView.currentPage = position;
        // Rebinding every dot lets PointAdapter reselect the dot that matches the new page.
        this.pickerView.pointAdapter.notifyDataSetChanged();
    }
}
