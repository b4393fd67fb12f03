/*
 * Binds list rows for one of several unrelated item kinds, chosen once by the integer type given
 * at construction. The type first picks the row layout through parseLayout, or the item_diamond
 * layout in the no-argument constructor. convert then casts each item to the class that type
 * expects and fills the row's views. Because one instance serves one type, every item in its data
 * must be of that type's class, or the cast in convert throws. Image loading goes through
 * ImageLoader and Glide, while text, colors and backgrounds are set through the view holder or
 * generated view bindings.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import image.ImageLoader;
import util.ViewFinder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.databinding.ItemItGiftBinding;
import com.lannelio.blisslive.databinding.ItemItRankBinding;
import com.lannelio.blisslive.databinding.ItemRvGiftBinding;
import com.lannelio.blisslive.ui.report.ReportEntity;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.GiftDetail;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.LevelTableRsp;
import com.lannelio.woodata.entities.response.MacyRe;
import com.lannelio.woodata.entities.response.UserGiftBean;

public final class MixedItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Selects both the layout and the convert branch, and is final, so an adapter never switches
     * kinds after it is built.
     */
    public final int viewType;

    public MixedItemAdapter(int type) {
        super(parseLayout(type), null);
        viewType = type;
    }
    /**
     * Type 6 reaches the item_diamond layout only through this constructor, because parseLayout
     * maps 6 to item_recent_visitors; convert then binds GoodsRe items.
     */
    public MixedItemAdapter() {
        super(R.layout.item_diamond, null);
        viewType = 6;
    }

    /**
     * Types 1 to 5 and 7 each have their own layout, and every other value, including 0 and 6,
     * falls to item_recent_visitors; for example, type 3 yields item_rv_level.
     */
    private static int parseLayout(int type) {
        if (type == 1) {
            return R.layout.item_rv_gift;
        } else if (type == 2) {
            return R.layout.item_report_text;
        } else if (type == 3) {
            return R.layout.item_rv_level;
        } else if (type == 4) {
            return R.layout.item_it_gift;
        } else if (type == 5) {
            return R.layout.item_it_rank;
        } else if (type == 7) {
            return R.layout.woo_im_actions_item;
        } else {
            return R.layout.item_recent_visitors;
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {

        switch (viewType) {
            case 0: {
                UserBean bean = (UserBean) item;
                helper.setText(R.id.tv_name, bean.nickname);
                helper.setText(R.id.tv_age, bean.age + "");
                ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                // Passes the avatar view's current width and height as the target size; before the
                // view is laid out, Android reports both as 0.
                ImageLoader.loadFromContext(getContext(), bean.smallIcon, iv_avatar, iv_avatar.getWidth(), iv_avatar.getHeight(), R.mipmap.icon_placeholder, -1);
                break;
            }
            case 1: {
                GiftDetail bean = (GiftDetail) item;
                ItemRvGiftBinding itemHolder = ItemRvGiftBinding.bind(helper.itemView);
                Context mContext = getContext();
                ImageLoader.applyInto(Glide.with(mContext).load(bean.giftIcon), itemHolder.ivGift, 0, 0, -1, -1);
                // A giftNumber of 3 shows as x3.
                itemHolder.tvGiftNum.setText("x" + bean.giftNumber);
                break;
            }
            case 2: {
                ReportEntity bean = (ReportEntity) item;
                helper.setText(R.id.tv_title, bean.title);
                // Checked entries get white text on one background and unchecked ones black text
                // on another, and both branches set both values, so a recycled row never keeps the
                // previous style.
                if (bean.check) {
                    helper.setTextColor(R.id.tv_title, Color.WHITE);
                    helper.setBackgroundResource(R.id.tv_title, R.drawable.shape_cff58e0_c14);
                } else {
                    helper.setTextColor(R.id.tv_title, Color.BLACK);
                    helper.setBackgroundResource(R.id.tv_title, R.drawable.shape_cffffff_c14_saaaaaa);
                }
                break;
            }
            case 3: {
                LevelTableRsp levelTableRsp = (LevelTableRsp) item;
                TextView tvLevel = helper.getView(R.id.tv_level);
                TextView tvLevelNum = helper.getView(R.id.tv_LevelNum);
                // Position 0 is drawn as a header with the localized level and quantity labels at
                // size 16, while later rows show the levelQ label plus the item's level, and its
                // levelBottom, at size 14.
                int position = getItemPosition(levelTableRsp);
                if (position == 0) {
                    tvLevel.setTextColor(Color.BLACK);
                    tvLevel.setTextSize(16);
                    tvLevelNum.setTextColor(Color.BLACK);
                    tvLevelNum.setTextSize(16);
                    tvLevel.setText(getContext().getResources().getString(R.string.level));
                    tvLevelNum.setText(getContext().getResources().getString(R.string.QuantityConsumed));
                } else {
                    tvLevel.setTextColor(getContext().getResources().getColor(R.color.color_878787));
                    tvLevel.setTextSize(14);
                    tvLevelNum.setTextColor(getContext().getResources().getColor(R.color.color_878787));
                    tvLevelNum.setTextSize(14);
                    tvLevel.setText(getContext().getResources().getString(R.string.levelQ) + levelTableRsp.level);
                    tvLevelNum.setText(levelTableRsp.levelBottom + "");
                }
                // Hides the divider view only on the last row; for example, with 5 entries the row
                // at position 4 has none, and the else branch restores it when a recycled row is
                // bound elsewhere.
                if (position == getData().size() - 1) {
                    helper.getView(R.id.view).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.view).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 4: {
                UserGiftBean bean = (UserGiftBean) item;
                ItemItGiftBinding itemHolder = ItemItGiftBinding.bind(helper.itemView);
                ImageLoader.loadSimple(itemHolder.ivGift, bean.giftIcon, itemHolder.ivGift);
                itemHolder.tvDiamonds.setText(bean.giftPrice + "");
                itemHolder.tvTitle.setText(bean.giftName);
                itemHolder.tvNum.setText("x" + bean.giftNumber);
                break;
            }
            case 5: {
                MacyRe bean = (MacyRe) item;
                ItemItRankBinding itemHolder = ItemItRankBinding.bind(helper.itemView);
                // Only the first three adapter positions get a ring background and a badge, with
                // position 0 using the rank_two image and position 1 the rank_one image; later
                // positions are not touched here.
                if (helper.getAdapterPosition() == 0) {
                    itemHolder.ivAvatar.setBackgroundResource(R.drawable.shape_cffffff_oval_s8990a6);
                    itemHolder.ivTop.setImageResource(R.mipmap.it_rank_two);
                } else if (helper.getAdapterPosition() == 1) {
                    itemHolder.ivAvatar.setBackgroundResource(R.drawable.shape_cffffff_oval_sffb700);
                    itemHolder.ivTop.setImageResource(R.mipmap.it_rank_one);

                } else if (helper.getAdapterPosition() == 2) {
                    itemHolder.ivAvatar.setBackgroundResource(R.drawable.shape_cffffff_oval_s4a99ff);
                    itemHolder.ivTop.setImageResource(R.mipmap.it_rank_three);
                }
                ImageLoader.loadFromView(itemHolder.ivAvatar, bean.smallIcon, itemHolder.ivAvatar, 0, 0, R.mipmap.ic_default_circle_portriat, R.mipmap.ic_default_circle_portriat);
                // Appending an empty string turns a null nickname into the text null instead of
                // passing null.
                itemHolder.tvName.setText(bean.nickname + "");
                break;
            }

            case 6: {
                GoodsRe bean = (GoodsRe) item;
                TextView tv_price =helper. getView(R.id.tv_price);
                // A showPrice of 0 hides the price, and any other value shows it.
                tv_price.setVisibility(bean.showPrice == 0?View.GONE:View.VISIBLE);
                helper.setText(R.id.tv_num, bean.number);
                // Currency and price are joined without a separator, so a currencyType of USD and
                // a price of 5 display as USD5.
                helper.setText(R.id.tv_price, bean.currencyType+""+bean.price);
                // TextUtils.isEmpty treats both a null and an empty rebate as absent, which hides
                // the percent label.
                helper.setVisible(R.id.tv_percent, !TextUtils.isEmpty(bean.rebate));
                helper.setText(R.id.tv_percent, bean.rebate);
                break;
            }


            // Reached for type 7 and for any type without a case above; items must be BaseAction
            // entries, whose icon and title resource ids fill the row.
            default: {
                BaseAction action = (BaseAction) item;
                View itemView = helper.itemView;
                // id reported when a required view is missing
                int missingId = R.id.iv_image;
                ImageView ivImage = (ImageView) ViewFinder.findChildView(missingId, itemView);
                if (ivImage != null) {
                    // missingId is advanced before each lookup so that, on failure, the exception
                    // names the view that was not found; for example, if iv_image exists but text
                    // does not, the message names text.
                    missingId = R.id.text;
                    TextView text = (TextView) ViewFinder.findChildView(missingId, itemView);
                    if (text != null) {
                        // the item root is expected to be a LinearLayout
                        LinearLayout root = (LinearLayout) itemView;
                        ivImage.setImageResource(action.getIconResId());
                        text.setText(getContext().getString(action.getTitleId()));
                        // Returns early on success, so the throw below runs only when a lookup
                        // returned null.
                        return;
                    }
                }
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

    }

    @Override
    public final long getItemId(int position) {
        switch (viewType) {
            case 7:
                return position;
            default:
                return position;
        }
    }
}
