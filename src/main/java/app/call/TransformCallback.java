/*
 * Finishes the translation step of a say-hi send. On success the translated text is stored under
 * transformContent in the message's remote extension; on failure the message goes on untranslated.
 * Both paths log the time elapsed since startTime and call SayHiSender.sendSayHi with isPending,
 * which is always false here.
 */
package app.call;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import app.log.Logger;
import translate.Translator;

public final class TransformCallback implements Translator.TranslateListener {
    public final long startTime;
    public final IMMessage message;
    public final boolean isPending;
    public final RequestCallback callback;

    public TransformCallback(
            long timestamp, IMMessage imMessage, RequestCallback listener) {
        startTime = timestamp;
        message = imMessage;
        isPending = false;
        callback = listener;
    }

    @Override
    public final void onTransformDone(String transformed) {
        long now = System.currentTimeMillis();
        Logger.debug("sendHiMessage-Transform",
                "onTransformDone:" + transformed + "time=" + (now - startTime));

        // A missing extension is replaced with a new map so the key can be written; sendSayHi
        // later reads the extension back and adds its own keys.
        Map<String, Object> data = message.getRemoteExtension();
        if (data == null) {
            data = new HashMap<>();
        }
        data.put("transformContent", transformed);
        message.setRemoteExtension(data);

        SayHiSender.sendSayHi(message, isPending, callback);
    }

    @Override
    public final void onTransformFailed(String error) {
        long now = System.currentTimeMillis();
        Logger.debug("sendHiMessage-Transform",
                "onTransformFailed:" + error + "time=" + (now - startTime));

        SayHiSender.sendSayHi(message, isPending, callback);
    }
}
