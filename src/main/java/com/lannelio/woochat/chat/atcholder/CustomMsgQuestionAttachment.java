/*
 * Carries a question with its possible answers as a custom message payload with type code 100.
 * resolveData writes question and answers into a JSON object, and parseData reads them back, using
 * Gson for the Answer list.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lannelio.woodata.entities.Answer;

import java.util.List;

/**
 * Question payload (code 100): a question with the answers the user may pick from.
 */
public class CustomMsgQuestionAttachment extends CustomAttachment {
    private String question;
    private List<Answer> answers;

    public CustomMsgQuestionAttachment() {
        super(100);
    }

    public String getQuestion() {
        return question;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    @Override
    public void parseData(JsonObject data) {
        // question must be present as a primitive. answers is optional and keeps its earlier value
        // when the key is absent.
        question = data.getAsJsonPrimitive("question").getAsString();
        if (data.has("answers")) {
            answers = new Gson().fromJson(data.get("answers"), new TypeToken<List<Answer>>() {}.getType());
        }
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        data.addProperty("question", question);
        // A null answers list is written as JSON null; has("answers") still finds it on parsing,
        // and Gson turns it back into null.
        data.add("answers", new Gson().toJsonTree(answers));
        return data;
    }
}
