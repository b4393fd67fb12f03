/*
 * Sends greeting ("say hi") chat messages. transformAndSend first translates the text, then
 * TransformCallback stores the result and calls sendSayHi, which tags the message and asks the
 * server whether the session is bound to an anchor before SayHiSendCallback sends or diverts it.
 * attachUserInfo fills in the push text and the sender's vip, gender and userType keys in the
 * remote extension, and sendSayHi adds the sayHi flag and turns anti-spam off.
 */
package app.call;

import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.lannelio.woochat.custom.ChatMessageFormatter;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.GetBindAuchorReq;
import com.lannelio.woodata.entities.response.GetBindAuchorRe;
import com.lannelio.woodata.local.KeyValueData;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.chat.data.AppLogger;
import app.log.Logger;
import app.net.ApiService;
import translate.TranslateResponseHandler;
import translate.Translator;

public final class SayHiSender {

    public static void sendSayHi(IMMessage message, boolean sendAsPending, RequestCallback listener) {
        attachUserInfo(message);

        // attachUserInfo has just set the extension, so this re-read keeps the vip, gender and
        // userType keys next to sayHi.
        Map<String, Object> orig = message.getRemoteExtension();
        Map<String, Object> extras = orig != null ? orig : new HashMap<>();
        extras.put("sayHi", "1");

        // Anti-spam checking is turned off for this message only, through its own option object.
        NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
        antiSpamOption.enable = false;
        message.setNIMAntiSpamOption(antiSpamOption);

        message.setRemoteExtension(extras);

        // The binding lookup is keyed by the message's session ID.
        GetBindAuchorReq req = new GetBindAuchorReq(message.getSessionId());

        ApiService service = ApiService.ApiServiceHolder.instance;
        SayHiSendCallback respCallback =
                new SayHiSendCallback(message, sendAsPending, listener);
        // The message is not sent here; the response is parsed into GetBindAuchorRe and
        // SayHiSendCallback decides what happens to it.
        service.requests.requestObject("/WGmq9Vu1s_lCuLgGgjWEEw==/CYQl5kVDCM1lwScY69jHFQ==",
                req, GetBindAuchorRe.class, null, respCallback);
    }

    public static void attachUserInfo(IMMessage message) {
        message.setPushContent(ChatMessageFormatter.describeMessage(message));
        Map<String, Object> orig = message.getRemoteExtension();
        Map<String, Object> extras = orig != null ? orig : new HashMap<>();

        UserBean details = KeyValueData.getInstance().getLoginUser();

        AppLogger logger = AppLogger.InstanceHolder.instance;
        logger.checkVip(logger.toString(), null);
        // vip is "1" only for VIP status 1; every other status gives "2".
        if (logger.status == 1) {
            extras.put("vip", "1");
        } else {
            extras.put("vip", "2");
        }
        // gender comes from the stored login user, so a logged-in user must exist when this runs.
        extras.put("gender", details.gender);
        extras.put("userType", "1");

        message.setRemoteExtension(extras);
    }

    public static void transformAndSend(IMMessage message, String languageTag,
            RequestCallback listener) {
        // startTime travels to TransformCallback so it can log how long translation took.
        long startTime = System.currentTimeMillis();
        Logger.error("sendHiMessage", "start-");

        Translator translator;
        synchronized (Translator.class) {
            if (Translator.instance == null) {
                Translator.instance = new Translator();
            }
            translator = Translator.instance;
        }
        String text = message.getContent();
        Translator.TranslateListener respCallback =
                new TransformCallback(startTime, message, listener);
        // An empty default-locale language falls back to auto, and a tag with no or an empty
        // languageMap entry falls back to en. Example: an unmapped tag translates from the device
        // language into en.
        String sourceLanguage = TextUtils.isEmpty(Locale.getDefault().getLanguage())
                ? "auto" : Locale.getDefault().getLanguage();
        String targetLanguage = translator.languageMap.get(languageTag);
        Translator.TranslateTask task = new Translator.TranslateTask(sourceLanguage,
                TextUtils.isEmpty(targetLanguage) ? "en" : targetLanguage, text, respCallback);
        // The HTTP call is enqueued and runs asynchronously; TranslateResponseHandler passes the
        // outcome to TransformCallback.
        task.client.newCall(task.request).enqueue(new TranslateResponseHandler(task));
    }
}
