package app.chat.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lannelio.woochat.databinding.TextLayoutBinding;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class InputLimitWatcher implements TextWatcher {
    public final MessageInputPanel owner;

    public InputLimitWatcher(MessageInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        MessageInputPanel messageInputPanel = this.owner;

        messageInputPanel.updateSendButton((EditText) ((TextLayoutBinding) messageInputPanel.binding.bottom.textLayout).inputField);

        int selectionEnd = ((EditText) ((TextLayoutBinding) this.owner.binding.bottom.textLayout).inputField).getSelectionEnd();
        int char_length = 0;
        ((EditText) ((TextLayoutBinding) this.owner.binding.bottom.textLayout).inputField).removeTextChangedListener(this);
        for (String temp = s.toString(); !TextUtils.isEmpty(temp); temp = s.toString()) {

            char_length = 0;
            for (int i = 0; i < temp.length(); i++) {
                char charAt = temp.charAt(i);
                if (charAt <= '\u0000' || charAt >= '\u007F') {
                    char_length += 2;
                } else {
                    char_length++;
                }
            }
            if (char_length <= 5000 || selectionEnd <= 0) {
                break;
            }
            s.delete(selectionEnd - 1, selectionEnd);
            selectionEnd--;

        }
        ((EditText) ((TextLayoutBinding) this.owner.binding.bottom.textLayout).inputField).setSelection(selectionEnd);
        ((EditText) ((TextLayoutBinding) this.owner.binding.bottom.textLayout).inputField).addTextChangedListener(this);
        if (((EditText) ((TextLayoutBinding) this.owner.binding.bottom.textLayout).inputField).getText().toString().length() > 0) {
            MessageInputPanel messageInputPanel2 = this.owner;

            if (System.currentTimeMillis() - messageInputPanel2.lastTimestamp > 2000) {
                messageInputPanel2.lastTimestamp = System.currentTimeMillis();

                //输入过程中最多每2s发一次输入状态事件
                CustomNotification notification = new CustomNotification();
                notification.setSessionId(messageInputPanel2.session.sessionId);
                notification.setSessionType(messageInputPanel2.session.sessionType);

                CustomNotificationConfig config = new CustomNotificationConfig();
                config.enablePush = false;
                config.enableUnreadCount = false;
                notification.setConfig(config);
                notification.setSendToOnlineUserOnly(true);

                //这个是消息体，通过json格式，将需要发送给对方的消息进行包装
                JSONObject json = new JSONObject();
                try {
                    json.put("id", "1001");
                    JSONObject json2 = new JSONObject();
                    json2.put("showTime", 3);
                    json.put("data", json2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String content = json.toString();

                notification.setContent(content);

                NIMClient.getService(MsgService.class).sendCustomNotification(notification);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
