/*
 * Redraws the page indicator dots on each page selection by passing the fixed page count and the
 * new position to PageIndicator.updateDots.
 */
package app.chat.input;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

// ViewPager 页面切换时刷新指示点
public final class PageDotsListener implements ViewPager.OnPageChangeListener {
    public final ViewGroup dotsContainer;
    /**
     * Captured at construction and used for every redraw.
     */
    public final int pageCount;

    public PageDotsListener(LinearLayout container, int count) {
        this.dotsContainer = container;
        this.pageCount = count;
    }

    @Override
    public void onPageSelected(int position) {
        // Scroll offsets and state changes are ignored; only a completed selection redraws the
        // dots.
        PageIndicator.updateDots(dotsContainer, pageCount, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
