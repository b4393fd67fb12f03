package translate;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.request.TranslateRequest;

import java.util.HashMap;

import app.http.HostConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Translates a greeting into the language of the receiver's country through the API server.
 */
public final class Translator {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name. Source and target languages go in the query.
     */
    public static final String TRANSLATE_PATH = "/translate/text";

    public static volatile Translator instance;

    public interface TranslateListener {
        void onTransformDone(String transformed);

        void onTransformFailed(String error);
    }

    /**
     * Language of each country the app serves; a country not listed gets English.
     */
    public final HashMap<String, String> languageMap = new HashMap<>();

    public Translator() {
        languageMap.put("India", "hi");
        languageMap.put("Philippines", "tl");
        languageMap.put("Indonesia", "id");
        languageMap.put("Vietnam", "vi");
        languageMap.put("Thailand", "th");
        languageMap.put("Brazil", "pt");
        languageMap.put("Mexico", "es");
        languageMap.put("Colombia", "es");
    }

    /**
     * One translation request; TranslateResponseHandler answers its listener.
     */
    public static final class TranslateTask {
        public final OkHttpClient client;
        public final Request request;
        public final TranslateListener listener;

        public TranslateTask(String sourceLanguage, String targetLanguage, String text, TranslateListener listener) {
            this.client = HostConfig.client();
            this.listener = listener;
            String url = HostConfig.resolve(TRANSLATE_PATH) + "?sl=" + sourceLanguage + "&tl=" + targetLanguage;
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(new TranslateRequest(text)));
            this.request = new Request.Builder().url(url).post(body).build();
        }
    }
}
