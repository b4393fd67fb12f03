/*
 * Refreshes the message box with refreshMsgBox(false) whenever user info changes; the list of
 * changed ids is not inspected.
 */
package app.chat.input;

import java.util.List;

import app.chat.session.ListCallback;

// 列表加载完成后刷新消息盒子
public final class MsgBoxListCallback implements ListCallback {
    public final MsgBoxFragment msgBoxPanel;

    @Override
    public void onUserInfoChanged(List<String> list) {
        this.msgBoxPanel.refreshMsgBox(false);
    }

    public MsgBoxListCallback(MsgBoxFragment msgBoxPanel) {
        this.msgBoxPanel = msgBoxPanel;
    }
}
