/*
 * Carries a picked answer as a custom message payload with type code 101. resolveData writes
 * answer and ids into a JSON object, and parseData reads them back, using Gson for the id list.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Answer payload (code 101): the picked answer text and the ids it refers to.
 */
public class AnswerCustomMsgAttachment extends CustomAttachment {
    private String answer;
    private List<Integer> ids;

    public AnswerCustomMsgAttachment() {
        super(101);
    }

    public AnswerCustomMsgAttachment(String answer, List<Integer> ids) {
        super(101);
        this.answer = answer;
        this.ids = ids;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public void parseData(JsonObject data) {
        // answer must be present as a primitive. ids is optional and keeps its earlier value when
        // the key is absent.
        answer = data.getAsJsonPrimitive("answer").getAsString();
        if (data.has("ids")) {
            ids = new Gson().fromJson(data.get("ids"), new TypeToken<List<Integer>>() {}.getType());
        }
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        data.addProperty("answer", answer);
        // A null ids list is written as JSON null; has("ids") still finds it on parsing, and Gson
        // turns it back into null.
        data.add("ids", new Gson().toJsonTree(ids));
        return data;
    }
}
