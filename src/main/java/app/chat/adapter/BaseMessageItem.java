package app.chat.adapter;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.entities.UserBean;

import device.DeviceIds;

/**
 * Draws the content of one chat row. The adapter fills the fields, adds getContentView() to the
 * row, then calls inflateContentView() and bindContentView().
 */
public abstract class BaseMessageItem {
    public IMMessage message;
    public Context context;
    public MessageListAdapter adapter;
    /** The chat partner. */
    public UserBean sheUserBean;
    /** The whole row. */
    public View view;
    public boolean isVip;

    public abstract View getContentView();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public boolean isReceivedMessage() {
        // Any direction other than In counts as sent.
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Subclasses return false to draw the content without a bubble.
     */
    public boolean isShowBubble() {
        return true;
    }

    /** Middle items are centred with a transparent background. */
    public boolean isMiddleItem() {
        return false;
    }

    public int leftBackground() {
        // Both bubble drawables come from the shared config, so every item changes with it.
        return DeviceIds.config.receivedBubble;
    }

    public int rightBackground() {
        return DeviceIds.config.sentBubble;
    }

    public void onItemClick() {
    }

    public View findViewById(int id) {
        // Searches the whole row, not only the content view. view must be set first.
        return view.findViewById(id);
    }
}
