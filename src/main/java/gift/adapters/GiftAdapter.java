/*
 * Shows gift entries with image, price and name, and marks as selected the row whose adapter
 * position equals selectedPosition.
 */
package gift.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.response.GiftRe;

import com.lannelio.blisslive.R;
import image.ImageLoader;

public final class GiftAdapter extends BaseQuickAdapter<GiftRe, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is selected until a caller sets a position and the rows are
     * rebound.
     */
    public int selectedPosition = -1;

    public GiftAdapter() {
        super(R.layout.item_gift, null);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftRe item) {
        ImageView imageView = helper.getView(R.id.iv_gift);
        LinearLayout linearLayout = helper.getView(R.id.ll_out);
        ImageLoader.load(imageView, item.image, imageView);
        helper.setText(R.id.tv_diamonds, "" + item.price)
                .setText(R.id.tv_gift, item.name);
        // Selection is recomputed on every bind, so a recycled row loses a stale highlight.
        linearLayout.setSelected(selectedPosition == helper.getAdapterPosition());
    }
}
