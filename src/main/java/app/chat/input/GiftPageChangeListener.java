/*
 * Mirrors the visible gift page into panel.giftAdapter.selectedIndex and redraws that adapter.
 */
package app.chat.input;

import androidx.viewpager.widget.ViewPager;

import com.lannelio.woochat.chat.fragment.GiftPanel;

// 礼物页面切换监听器
public final class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GiftPanel panel;

    public GiftPageChangeListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageSelected(int position) {
        // position follows the page order given to setList in GiftListCallback, which is reversed
        // for RTL locales.
        panel.giftAdapter.selectedIndex = position;
        panel.giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
