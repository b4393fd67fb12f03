/*
 * Shows each system message's content as HTML text with tappable links, and routes link taps to a
 * VipLinkListener bound to this adapter.
 */
package adapter;

import android.text.method.LinkMovementMethod;

import app.session.HtmlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.databinding.ItemSystemMsgBinding;
import com.lannelio.woodata.entities.response.SystemMsgRe;

public final class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgRe.DataBean, BaseViewHolder> {

    public SystemMsgAdapter() {
        super(R.layout.item_system_msg, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, SystemMsgRe.DataBean item) {
        ItemSystemMsgBinding itemHolder = ItemSystemMsgBinding.bind(helper.itemView);
        itemHolder.tvMsg.setText(HtmlUtils.fromHtmlWithLinks(item.getContent(), new VipLinkListener(this)));
        itemHolder.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
