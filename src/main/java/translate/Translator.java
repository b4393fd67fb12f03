package translate;

import com.google.gson.JsonObject;

import java.util.HashMap;

import app.http.HostConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Translates chat text through the app host's translate service: the text, its language ("auto"
 * when unknown) and the wanted language go out, the translated text comes back.
 */
public final class Translator {
    public static Translator instance;

    /** Path of the translate service on the app host. */
    public static final String PATH = "/translate";

    /** Translation language of each language tag the app knows. */
    public final HashMap<String, String> languageMap = new HashMap<>();

    public Translator() {
        languageMap.put("en", "en");
        languageMap.put("hi", "hi");
        languageMap.put("ar", "ar");
        languageMap.put("es", "es");
        languageMap.put("pt", "pt");
        // Java has long reported Indonesian as "in", so both tags map to "id".
        languageMap.put("in", "id");
        languageMap.put("id", "id");
        languageMap.put("zh", "zh-CN");
    }

    public interface TranslateListener {
        void onTransformDone(String transformed);

        void onTransformFailed(String error);
    }

    /** One translate request; TranslateResponseHandler hands its answer to the listener. */
    public static final class TranslateTask {
        public final OkHttpClient client;
        public final Request request;
        public final TranslateListener listener;

        /**
         * Pass "auto" as sourceLanguage when the language is unknown; the JSON body is
         * {"sl","tl","q"}.
         */
        public TranslateTask(String sourceLanguage, String targetLanguage, String text, TranslateListener listener) {
            this.listener = listener;
            // The client and HostConfig.baseUrl are read once here, so a later baseUrl change does
            // not affect an already built task.
            this.client = HostConfig.client();
            JsonObject body = new JsonObject();
            body.addProperty("sl", sourceLanguage);
            body.addProperty("tl", targetLanguage);
            body.addProperty("q", text);
            // The request is only built here; whoever runs client.newCall(request) must give it a
            // TranslateResponseHandler.
            this.request = new Request.Builder()
                    .url(HostConfig.baseUrl + PATH)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                    .build();
        }
    }
}
