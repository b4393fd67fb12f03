/*
 * Opens the chat partner's profile when the left-side avatar in a message row is tapped. Taps on
 * other child views are ignored, as are a missing user and a user whose type is "4". Otherwise the
 * user's string id is passed as the idStr extra.
 */
package app.chat.input;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannelio.blisslive.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lannelio.woodata.entities.UserBean;

// 用户头像点击监听器：打开用户资料页
public final class UserInfoClickListener implements OnItemChildClickListener {
    public final MessageListPresenter host;

    public UserInfoClickListener(MessageListPresenter host) {
        this.host = host;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() != R.id.iv_head_chat_left) {
            return;
        }
        // The target is the presenter's user, not the row's sender, so every left avatar opens the
        // same profile; position is not used.
        if (host.user == null || "4".equals(host.user.type)) {
            return;
        }

        Activity ctx = host.sessionInfo.activity;
        String targetUserId = host.user.userStringId;


        // Resolved by action string and launched from the session's activity.
        Intent intent = new Intent("com.lannelio.blisslive.itInfo");
        intent.putExtra("idStr", targetUserId);
        ctx.startActivity(intent);
    }
}
