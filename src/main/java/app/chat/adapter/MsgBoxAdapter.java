package app.chat.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import app.chat.databinding.ItemMsgBoxBinding;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;

import java.util.List;

import com.lannelio.blisslive.R;
import app.chat.input.MsgBoxCallback;
import app.chat.res.DrawableRes;
import image.ImageLoader;
import stats.CallManager;

/**
 * Rows of the message box: the partner, the last message and the unread count of each
 * conversation. The callback may supply the text of the last message and of attachments.
 */
public final class MsgBoxAdapter extends BaseQuickAdapter<MsgBoxBean, BaseViewHolder> {
    public MsgBoxCallback callback;

    public MsgBoxAdapter(List<MsgBoxBean> data) {
        super(R.layout.item_msg_box, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgBoxBean item) {
        ItemMsgBoxBinding binding = ItemMsgBoxBinding.bind(helper.itemView);
        RecentContact contact = item.recentContact;
        UserBean user = item.userBean;

        // userBean and recentContact are read without a null check, so both must be set.
        binding.tvName.setText(user.nickname);
        ImageLoader.load(binding.ivAvatar, user.smallIcon, binding.ivAvatar, 0, 0,
                DrawableRes.icon_placeholder, DrawableRes.icon_placeholder);
        binding.statusView.setVisibility(user.online ? View.VISIBLE : View.GONE);
        // Always hidden, because a recycled row may have shown it.
        binding.tagView.setVisibility(View.GONE);

        // The callback's "title" is the text of the last message, as the chat shows it.
        String content = callback != null ? callback.getContactTitle(contact) : null;
        if (TextUtils.isEmpty(content)) {
            // Text messages, messages without an attachment, and the case with no callback all
            // show the raw content.
            if (contact.getMsgType() == MsgTypeEnum.text || contact.getAttachment() == null || callback == null) {
                content = contact.getContent();
            } else {
                // Other types with an attachment show the callback's text for it, such as a label
                // for a picture.
                content = callback.getAttachmentText(contact.getAttachment());
            }
        }
        binding.tvContent.setText(content);
        binding.tvTime.setText(CallManager.formatTime(contact.getTime(), true));

        int unread = contact.getUnreadCount();
        // Counts above 99 are capped: 150 shows "99+", 99 shows "99".
        binding.tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // A zero count hides the badge.
        binding.tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
