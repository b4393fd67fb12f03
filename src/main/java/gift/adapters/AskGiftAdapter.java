/*
 * Binds each ask-gift item into a list row. It looks up the icon, name, score and send views, and
 * only when all four exist does it load the icon and fill in the diamond count and gift name.
 * Otherwise it throws, naming the resource of the first view that is missing.
 */
package gift.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.AskGift;

import java.util.List;

import com.lannelio.blisslive.R;
import image.ImageLoader;
import util.ViewFinder;

public final class AskGiftAdapter extends BaseQuickAdapter<AskGift, BaseViewHolder> {

    public AskGiftAdapter(List<AskGift> data) {
        super(R.layout.item_ask_gifts, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AskGift item) {
        View itemView = helper.itemView;
        // Every view of the item layout must be present, otherwise the missing id is reported
        int id = R.id.iv_ask_gift;
        ImageView ivAskGift = (ImageView) ViewFinder.findChildViewById(id, itemView);
        if (ivAskGift != null) {
            id = R.id.tv_ask_name;
            TextView tvAskName = (TextView) ViewFinder.findChildViewById(id, itemView);
            if (tvAskName != null) {
                id = R.id.tv_ask_score;
                TextView tvAskScore = (TextView) ViewFinder.findChildViewById(id, itemView);
                if (tvAskScore != null) {
                    id = R.id.tv_send_ask_gift;
                    // The send view is only checked for presence and is not otherwise touched
                    // here.
                    if ((TextView) ViewFinder.findChildViewById(id, itemView) != null) {
                        LinearLayout rootLayout = (LinearLayout) itemView;
                        ImageLoader.load(ivAskGift, item.iconUrl, ivAskGift);
                        // Concatenating with an empty string passes text rather than an int to
                        // setText, which would otherwise treat the number as a resource id.
                        tvAskScore.setText(item.diamondNumber + "");
                        tvAskName.setText(item.userGiftName);
                        return;
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
