/*
 * Keeps a single gift selected across all gift pages. A click clears the selection in every
 * adapter held in adapterMap, then marks the clicked position in the clicked adapter. It also
 * stores that gift as panel.currentGift, which SendGiftClickListener reads when sending.
 */
package app.chat.input;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.GiftRe;

import gift.adapters.GiftAdapter;

import java.util.Map;
import java.util.Set;

// 礼物选择监听器
public final class GiftCategorySelectListener implements OnItemClickListener {
    public final GiftPanel panel;
    /**
     * Raw map whose values must all be GiftAdapter instances; the keys are not read here.
     */
    public final Map adapterMap;

    public GiftCategorySelectListener(GiftPanel panel, Map adapters) {
        this.panel = panel;
        this.adapterMap = adapters;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 清除之前的选择
        for (Map.Entry entry : (Set<Map.Entry>) adapterMap.entrySet()) {
            ((GiftAdapter) entry.getValue()).selectedPosition = -1;
            ((GiftAdapter) entry.getValue()).notifyDataSetChanged();
        }

        // 设置当前选择
        ((GiftAdapter) adapter).selectedPosition = position;
        // Clearing runs first, so if the clicked adapter is also in the map, its -1 is overwritten
        // by the new position rather than the reverse.
        adapter.notifyDataSetChanged();

        // 更新当前礼物
        panel.currentGift = (GiftRe) ((GiftAdapter) adapter).getItem(position);
    }
}
