/*
 * Turns an attachment body into a typed CustomAttachment and builds that same envelope in reverse.
 * The body is a JSON object whose "type" number picks a subclass and whose optional "data" object
 * goes to that subclass's fromJson. resolveData writes the envelope that CustomAttachment.toJson
 * sends. Exceptions are swallowed, so a malformed body, a missing type or an unknown type yields
 * null.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * Builds {"type":N,"data":{...}} and leaves out "data" when data is null, e.g. type 109 with
     * null data gives {"type":109}, which parse reads back with a null data object.
     */
    public static String resolveData(int type, JsonObject data) {
        JsonObject json = new JsonObject();
        json.addProperty(KEY_TYPE, type);

        if (data != null) {
            json.add(KEY_DATA, data);
        }

        return json.toString();
    }

    @Override
    public MsgAttachment parse(String body) {
        CustomAttachment attachment = null;
        // The whole parse sits in one try. An exception before the switch assigns leaves null. One
        // thrown inside fromJson, such as a subclass's parseData meeting a missing key, still
        // returns the created attachment with only the fields set before the failure.
        try {
            JsonObject object = new JsonParser().parse(body).getAsJsonObject();
            int type = object.getAsJsonPrimitive(KEY_TYPE).getAsInt();
            // Gives null when "data" is absent, and throws if "data" is present but not an object.
            JsonObject data = object.getAsJsonObject(KEY_DATA);
            // Case labels mix literal numbers with the subclasses' TYPE constants. A new subclass
            // needs its own case here, or its messages parse to null.
            switch (type) {
                case 100:
                    attachment = new CustomMsgQuestionAttachment();
                    break;

                case 101:
                    attachment = new AnswerCustomMsgAttachment();
                    break;
                case CustomMsgSendGiftAttachment.TYPE:
                    attachment = new CustomMsgSendGiftAttachment();
                    break;
                case CustomMsgLocationAttachment.TYPE:
                    attachment = new CustomMsgLocationAttachment();
                    break;
                case 105:
                    attachment = new SystemMsgAttachment();
                    break;
                case ReportMsgAttachment.TYPE:
                    attachment = new ReportMsgAttachment();
                    break;
                case CustomMsgStrategyPictureAttachment.TYPE:
                    attachment = new CustomMsgStrategyPictureAttachment();
                    break;
                case 107:
                    attachment = new CustomAskForGiftAttachment();
                    break;
                case CustomNERTCMsgAttachment.TYPE:
                    attachment = new CustomNERTCMsgAttachment();
                    break;
                case CustomConsumePriPhotoAttachment.TYPE:
                    attachment = new CustomConsumePriPhotoAttachment();
                    break;
                case CustomPreviewNERTCMsgAttachment.TYPE:
                    attachment = new CustomPreviewNERTCMsgAttachment();
                    break;
            }

            if (attachment != null) {
                // With null data, fromJson skips parseData and the attachment keeps its default
                // field values.
                attachment.fromJson(data);
            }
        } catch (Exception e) {
        }

        return attachment;
    }
}
