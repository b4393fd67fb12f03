/*
 * One adapter class with two modes, chosen by constructor. The int constructor binds goods cards
 * with item_vip; the no-argument constructor binds page indicator dots with item_gift_indicator.
 * convert switches on itemType: goods mode fills the title, rebate and price views, and dot mode
 * marks the dot at selectedIndex as selected.
 */
package vippay;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.GoodsRe;

import java.util.List;

public final class VipGoodsAdapter extends BaseQuickAdapter {
    // 0 binds goods items, any other value binds page indicator dots
    public final int itemType;
    /**
     * Position of the highlighted dot. It starts at 0 in dot mode; the goods constructor sets it
     * to 1, but goods mode never reads it.
     */
    public int selectedIndex;

    public VipGoodsAdapter() {
        super(R.layout.item_gift_indicator, null);
        itemType = 1;
    }

    public VipGoodsAdapter(int i) {
        super(R.layout.item_vip, null);
        itemType = 0;
        selectedIndex = 1;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        switch (this.itemType) {
            case 0: {
                GoodsRe goodsRe = (GoodsRe) obj;
                baseViewHolder.setText(R.id.tv_title, goodsRe.name);
                baseViewHolder.setVisible(R.id.tv_percent, !TextUtils.isEmpty(goodsRe.rebate));
                baseViewHolder.setText(R.id.tv_percent, goodsRe.rebate);
                LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_dollar);
                TextView textView = (TextView) baseViewHolder.getView(R.id.tv_content);
                // A showPrice of 0 hides the price row and the monthly text (8 is GONE) and ends
                // binding.
                if (goodsRe.showPrice != null && goodsRe.showPrice.intValue() == 0) {
                    linearLayout.setVisibility(8);
                    textView.setVisibility(8);
                    return;
                }
                Integer num = goodsRe.showPrice;
                // null or 1 shows both views (0 is VISIBLE) and fills them, so "$" and "4.99" give
                // "$4.99". Any other value leaves them as the recycled view had them.
                if (num == null || num.intValue() == 1) {
                    linearLayout.setVisibility(0);
                    textView.setVisibility(0);
                    baseViewHolder.setText(R.id.tv_dollar, goodsRe.currencyType + goodsRe.price);
                    baseViewHolder.setText(R.id.tv_content, goodsRe.monthPrice);
                }
                return;
            }
            default: {
                List list = (List) obj;
                ((LinearLayout) baseViewHolder.getView(R.id.ll_point))
                        .setSelected(baseViewHolder.getAdapterPosition() == this.selectedIndex);
                return;
            }
        }
    }
}
