package translate;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannelio.woodata.entities.response.BaseRe;
import com.lannelio.woodata.entities.response.TranslateResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the server's translation and answers the task's listener on the main thread; anything but
 * a translated text is a failure.
 */
public final class TranslateResponseHandler implements Callback {
    public final Translator.TranslateTask task;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TranslateResponseHandler(Translator.TranslateTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        response.close();
        BaseRe<TranslateResponse> re;
        try {
            re = new Gson().fromJson(body, new TypeToken<BaseRe<TranslateResponse>>() {
            }.getType());
        } catch (RuntimeException e) {
            fail(body);
            return;
        }
        if (re == null || re.code != 0 || re.data == null || TextUtils.isEmpty(re.data.translatedText)) {
            fail(re == null ? body : re.msg);
            return;
        }
        String text = re.data.translatedText;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.listener.onTransformDone(text);
            }
        });
    }

    public final void fail(String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.listener.onTransformFailed(error);
            }
        });
    }
}
