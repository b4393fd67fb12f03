package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.UserBean;

import image.ImageLoader;

/**
 * Avatars of the users of the hot greeting banner. alreadyGreeted is set when today's batch
 * greeting has been used.
 */
public final class GreetAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    public boolean alreadyGreeted;

    /**
     * Null data makes BaseQuickAdapter start with an empty list; rows are added later.
     */
    public GreetAdapter() {
        super(R.layout.item_greet, null);
    }

    @Override
    public void convert(BaseViewHolder holder, UserBean item) {
        // Only the avatar is bound; the placeholder is used while the icon loads or when it fails.
        ImageView avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.load(avatar, item.smallIcon, avatar, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
    }
}
