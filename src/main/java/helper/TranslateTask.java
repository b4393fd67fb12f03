/*
 * Builds and sends a translation request for the message text as soon as the object is made. The
 * shared Translator is created once under a lock, and the device language is mapped to a target
 * code through its languageMap. The request is queued on the task's client with a
 * TranslateResponseHandler. The listener passes success or failure to the callback with the stored
 * message, so the caller can match each result to its message.
 */
package helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Locale;

import translate.TranslateResponseHandler;
import translate.Translator;

/**
 * Translates a received chat message into the device's language and reports the result for
 * that message, on the main thread.
 */
public final class TranslateTask {
    public final IMMessage message;
    public final String content;
    /** Passed by the caller; the request does not depend on it. */
    public final boolean force;
    public final Callback callback;

    public interface Callback {
        void onSuc(IMMessage message, String content);

        void onFail(IMMessage message, String msg);
    }

    /** The request starts at once. */
    public TranslateTask(IMMessage message, String content, boolean force, Callback callback) {
        this.message = message;
        this.content = content;
        this.force = force;
        this.callback = callback;
        Translator translator;
        // The lock on Translator.class makes tasks built at the same moment share one Translator
        // instead of each creating its own.
        synchronized (Translator.class) {
            if (Translator.instance == null) {
                Translator.instance = new Translator();
            }
            translator = Translator.instance;
        }
        String language = Locale.getDefault().getLanguage();
        // A language with no entry, or an empty one, falls back to "en" below, so a device in an
        // unmapped language gets English.
        String target = translator.languageMap.get(language);
        Translator.TranslateTask task = new Translator.TranslateTask("auto",
                TextUtils.isEmpty(target) ? "en" : target, content, new Translator.TranslateListener() {
                    @Override
                    public void onTransformDone(String transformed) {
                        // TranslateTask.this.message is the outer task's message, so each reply is
                        // tied to the message that started it.
                        callback.onSuc(TranslateTask.this.message, transformed);
                    }

                    @Override
                    public void onTransformFailed(String error) {
                        callback.onFail(TranslateTask.this.message, error);
                    }
                });
        // enqueue returns at once; the reply comes later through the handler, which is given the
        // task so it can reach its listener.
        task.client.newCall(task.request).enqueue(new TranslateResponseHandler(task));
    }
}
