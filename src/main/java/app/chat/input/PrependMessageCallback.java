package app.chat.input;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public final class PrependMessageCallback extends RequestCallbackWrapper {

    public final IMMessage message;

    public PrependMessageCallback(IMMessage message) {
        super();
        this.message = message;
    }

    @Override
    public final void onResult(int code, Object result, Throwable exception) {
        List<IMMessage> messages = (List<IMMessage>) result;
        if (code == ResponseCode.RES_SUCCESS && messages != null) {
            messages.add(0, message);
        }
    }
}
