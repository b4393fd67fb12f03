/*
 * Splits the loaded gift list into pages of up to 8 and hands them to the gift banner and to
 * panel.giftAdapter. For right-to-left locales the pages are reversed, and the banner starts on
 * its last item, which then holds the first gifts.
 */
package app.chat.input;

import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lannelio.blisslive.R;

import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.GiftRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

// 礼物列表加载回调，按每页 8 个分页
public final class GiftListCallback extends HttpResponeListenerImpl {
    public final GiftPanel panel;

    public GiftListCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(String tag, Object item) {
        List<GiftRe> gifts = (List<GiftRe>) item;
        super.onSuccess(tag, gifts);
        // Stored first; the paging loop below reads from panel.gifts.
        panel.gifts = gifts;


        // A new page starts at every index divisible by 8. For example, 19 gifts give pages
        // starting at 0, 8 and 16, holding 8, 8 and 3 gifts.
        ArrayList<List<GiftRe>> pageList = new ArrayList<>();

        for (int index = 0; index < panel.gifts.size(); index++) {
            if (index % 8 == 0) {
                List<GiftRe> singlePageList = new ArrayList<>();
                for (int j = index; j < index + 8; j++) {
                    if (j < panel.gifts.size()) {
                        singlePageList.add((GiftRe) panel.gifts.get(j));
                    }
                }
                pageList.add(singlePageList);
            }
        }

//        判断ltr和rtl
        boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        // After reversal the page with gifts 0 to 7 is last, so setCurrentItem(pageList.size() -
        // 1) opens the banner on it.
        if (isRTL) {
            Collections.reverse(pageList);
        }

        ((BGABanner) panel.binding.giftBanner).setData(R.layout.layout_gift_page,pageList,null);
        if (isRTL) {
            ((BGABanner) panel.binding.giftBanner).setCurrentItem(pageList.size() - 1);
        }
        // The adapter receives the same page order as the banner, reversed in RTL.
        panel.giftAdapter.setList(pageList);
    }
}
