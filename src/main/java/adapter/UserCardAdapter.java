/*
 * Binds rows for one of several user, tag and app lists, with the kind fixed by the constructor's
 * type. parseLayout picks the layout from that type, and convert casts each item to match. Types 0
 * and 1 go through bindUser, which switches on viewType again to choose the item_prevalant or
 * item_follow binding. Type 2 binds a rate tag, type 3 a plain string, and the remaining types an
 * app's ResolveInfo. Every item in one adapter's data must be the class its type expects, or the
 * cast throws.
 */
package adapter;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import com.lannelio.blisslive.databinding.ItemFollowBinding;
import com.lannelio.blisslive.databinding.ItemPrevalantBinding;
import com.lannelio.blisslive.databinding.ItemRateBinding;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.vmbean.RateTagBean;

public final class UserCardAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Read both in convert and again in bindUser, so both switches must agree with the layout that
     * parseLayout chose for each type.
     */
    public final int viewType;
    public UserCardAdapter(int type) {
        super(parseLayout(type), null);
        viewType = type;
    }

    /**
     * Type 0, and any value other than 1 to 4, maps to item_prevalant, which matches bindUser's
     * case 0; type 4 maps to item_rv_upi, which convert's default branch fills from a ResolveInfo.
     */
    private static int parseLayout(int type) {
        if (type == 1) {
            return R.layout.item_follow;
        } else if (type == 2) {
            return R.layout.item_rate;
        } else if (type == 3) {
            return R.layout.item_match_words;
        } else if (type == 4) {
            return R.layout.item_rv_upi;
        } else {
            return R.layout.item_prevalant;
        }
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {

        switch (viewType) {
            case 0: {
                bindUser(helper, (UserBean) item);
                break;
            }
            case 1: {
                bindUser(helper, (UserBean) item);
                break;
            }
            case 2: {
                RateTagBean bean = (RateTagBean) item;
                ItemRateBinding itemHolder = ItemRateBinding.bind(helper.itemView);
                // Selected tags get one text color and background and unselected tags another;
                // both branches set both values, so a recycled row never keeps the previous state.
                if (bean.check) {
                    itemHolder.tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_fefefe));
                    itemHolder.tvTitle.setBackgroundResource(R.drawable.shape_c362af5_c15);
                } else {
                    itemHolder.tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_787878));
                    itemHolder.tvTitle.setBackgroundResource(R.drawable.shape_cefefef_c15);
                }
                itemHolder.tvTitle.setText(bean.name);
                break;
            }
            case 3: {
                // Type 3 items are plain strings placed directly into tv_words.
                helper.setText(R.id.tv_words, (String) item);
                break;
            }
            default: {
                // Reached for type 4 and for any other type without a case above.
                ResolveInfo info = (ResolveInfo) item;
                View itemView = helper.itemView;
                // id reported when a required view is missing
                int missingId = R.id.iv_logo;
                // missingId is updated before each lookup, so the exception below names whichever
                // view was not found.
                ImageView ivLogo = (ImageView) ViewFinder.findChildView(missingId, itemView);
                if (ivLogo != null) {
                    missingId = R.id.tv_appName;
                    TextView tvAppName = (TextView) ViewFinder.findChildView(missingId, itemView);
                    if (tvAppName != null) {
                        // the item root is expected to be a LinearLayout
                        LinearLayout root = (LinearLayout) itemView;
                        // Label and icon are both resolved through the PackageManager from the
                        // entry the ResolveInfo describes.
                        PackageManager packageManager = getContext().getPackageManager();
                        // 应用名称
                        tvAppName.setText(info.loadLabel(packageManager).toString());
                        // 图标
                        ivLogo.setImageDrawable(info.loadIcon(packageManager));
                        return;
                    }
                }
                // Reached only when a lookup returned null, since success returns early.
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /**
     * Called by convert for types 0 and 1; viewType 0 uses the item_prevalant binding and any
     * other value uses the item_follow binding, so the layout inflated by parseLayout must match.
     */
    public final void bindUser(BaseViewHolder helper, UserBean item) {
        switch (viewType) {
            case 0: {
                ItemPrevalantBinding holder = ItemPrevalantBinding.bind(helper.itemView);
                holder.tvPopularName.setText(item.nickname);
                // An online user shows the status row, with the yellow marker and busy text when
                // busy, or the green marker and online text otherwise; an offline user hides the
                // whole row whatever busy holds.
                if (item.online) {
                    holder.lltPrevalentOnline.setVisibility(View.VISIBLE);
                    if (item.busy) {
                        holder.viewYellow.setVisibility(View.VISIBLE);
                        holder.viewGreen.setVisibility(View.GONE);
                        holder.tvOnlineStatus.setText(helper.itemView.getContext().getString(R.string.busy));
                    } else {
                        holder.viewYellow.setVisibility(View.GONE);
                        holder.viewGreen.setVisibility(View.VISIBLE);
                        holder.tvOnlineStatus.setText(helper.itemView.getContext().getString(R.string.online));
                    }
                } else {
                    holder.lltPrevalentOnline.setVisibility(View.GONE);
                }
                // Exactly one of the two action icons is visible: the blue one when hi is set, and
                // the pink one otherwise.
                if (item.hi) {
                    holder.ivBlueChatWithSomebody.setVisibility(View.VISIBLE);
                    holder.ivPinkGreetSomebody.setVisibility(View.GONE);
                } else {
                    holder.ivBlueChatWithSomebody.setVisibility(View.GONE);
                    holder.ivPinkGreetSomebody.setVisibility(View.VISIBLE);
                }

                // 国家
                holder.tvPopularCountry.setText(item.country);
                // 头像
                ImageLoader.applyInto(Glide.with(holder.ivPrevalentPortrait).load(item.middleIcon), holder.ivPrevalentPortrait, 0, 0, R.mipmap.ic_index_default_portrait, R.mipmap.ic_index_default_portrait);
                // 国旗
                ImageLoader.loadFromView(holder.ivPopularCountryFlag, item.nationalFlagUrl, holder.ivPopularCountryFlag, 0, 0, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
                break;
            }
            default: {
                ItemFollowBinding holder = ItemFollowBinding.bind(helper.itemView);
                // 头像
                ImageLoader.loadFromView(holder.ivAvatar, item.smallIcon, holder.ivAvatar, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                // 名字
                holder.tvName.setText(item.nickname);
                // 年龄
                holder.tvAge.setText(item.age + "");
                //获取是否关注的状态
                if (item.followed) {
                    // A followed user shows tvUnFollow and hides tvFollow, and the reverse holds
                    // otherwise, so exactly one is visible.
                    holder.tvUnFollow.setVisibility(View.VISIBLE);
                    holder.tvFollow.setVisibility(View.GONE);
                } else {
                    holder.tvUnFollow.setVisibility(View.GONE);
                    holder.tvFollow.setVisibility(View.VISIBLE);
                }

                break;
            }
        }
    }
}
