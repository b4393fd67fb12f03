/*
 * Turns the OkHttp outcome of a translate request into exactly one listener call on the main
 * thread: onTransformDone with the translated text, or onTransformFailed with a message. Network
 * failures, non-2xx statuses, a non-zero code, a missing text and parse errors all take the
 * failure path.
 */
package translate;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the translate service's answer ({"code":0,"data":{"text":...}}) and reports it to the
 * task's listener on the main thread.
 */
public final class TranslateResponseHandler implements Callback {
    public final Translator.TranslateTask task;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TranslateResponseHandler(Translator.TranslateTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // String.valueOf turns a null exception message into "null" instead of passing null on.
        String error = String.valueOf(e.getMessage());
        handler.post(() -> task.listener.onTransformFailed(error));
    }

    @Override
    public void onResponse(Call call, Response response) {
        String text = null;
        // Stays the failure text unless the body gives a msg or parsing throws, so a 500 reply
        // reports "HTTP 500".
        String error = "HTTP " + response.code();
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful() && body != null) {
                JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                JsonElement data = json.get("data");
                if (json.get("code").getAsInt() == 0 && data != null && data.isJsonObject()
                        && data.getAsJsonObject().has("text")) {
                    text = data.getAsJsonObject().get("text").getAsString();
                } else if (json.has("msg")) {
                    error = json.get("msg").getAsString();
                }
            }
        } catch (IOException | RuntimeException e) {
            // A body that is not a JSON object, or one with no code field, throws a
            // RuntimeException and lands here with its message.
            error = String.valueOf(e.getMessage());
        }
        // Effectively final copies so the posted lambda can capture them.
        String result = text;
        String failure = error;
        handler.post(() -> {
            if (result != null) {
                task.listener.onTransformDone(result);
            } else {
                task.listener.onTransformFailed(failure);
            }
        });
    }
}
