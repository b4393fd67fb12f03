/*
 * Static helpers that build POST requests and wire them into RxJava chains that report to an
 * HttpResponeListener. newJsonPost and newPost build requests and switch to the test host when
 * DeviceIds.useTestServer is set. requestObject, requestList and uploadFile attach parsers,
 * schedulers and kind-coded consumers. disposeOnDestroy ties a subscription to a LifecycleOwner.
 * The kind passed to each consumer chooses its callback, so the numbers must stay in step with the
 * consumer classes' switches.
 */
package app.net;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.UpFileListener;
import com.lannelio.woodata.http.parser.BaseReListParser;
import com.lannelio.woodata.http.parser.BaseReParser;

import io.reactivex.internal.observers.LambdaObserver;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import util.ViewFinder;
import app.log.Logger;
import app.tasks.MultiCallback;

import app.reactive.Subscribable;

import io.reactivex.Scheduler;
import app.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import app.request.RequestUrl;

import app.http.HostConfig;
import app.http.JsonParam;
import app.http.PostParam;
import app.http.RequestBuilder;
import app.http.RequestParams;

import device.DeviceIds;

import okhttp3.MultipartBody;

import rxhttp.wrapper.param.Method;

import app.observable.ObservableDoOnDispose;
import app.observable.ObservableMap;
import app.observable.ParsedRequest;

public final class HttpRequests {
    public static volatile HttpRequests instance;

    public HttpRequests() {
        new Gson();
    }

    /**
     * Builds a JSON POST for path and copies the body's fields into its parameters. The body must
     * serialize to a JSON object. A null body or a bare value makes getAsJsonObject throw
     * IllegalStateException.
     */
    public static RequestBuilder newJsonPost(Object body, String path) {
        int count = HostConfig.count;
        RequestBuilder builder = new RequestBuilder(new RequestUrl(path));
        // Switch to the test host when enabled
        if (DeviceIds.useTestServer) {
            // Rewrites the URL built from path onto the test host.
            String testUrl = HostConfig.replaceHost(builder.param.getUrl(), "https://test-api.service.example");
            builder.param.setUrl(testUrl);
        }

        String json = (new Gson()).toJson(body);
        Logger.error("rxhttp-initPostEncryptJsonParams=", "" + json);
        JsonParam param = builder.param;
        // A LinkedHashMap keeps the fields in the order Gson wrote them.
        LinkedHashMap map = ViewFinder.toMap(JsonParser.parseString(json).getAsJsonObject());
        // A map must exist before addAll fills it.
        if (param.bodyParams == null) {
            param.bodyParams = new LinkedHashMap<>();
        }

        param.addAll(map);
        return builder;
    }

    /**
     * Builds a form POST for path. Null params adds nothing, and the test-host swap works as in
     * newJsonPost.
     */
    public static PostParam newPost(String path, HashMap params) {
        int count = HostConfig.count;
        PostParam post = new PostParam(new RequestParams(path, Method.POST));
        // Switch to the test host when enabled
        if (DeviceIds.useTestServer) {
            String testUrl = HostConfig.replaceHost(post.param.getUrl(), "https://test-api.service.example");
            post.param.setUrl(testUrl);
        }

        // The params map is added as given, with no null-key check here.
        if (params != null) {
            post.param.addAll(params);
        }

        return post;
    }

    /**
     * Parses into type and observes on the SchedulerProvider scheduler. Kind 0 reports start, and
     * MultiCallback 22 is the finish hook. Success goes to HttpEventConsumer kind 1, and errors go
     * to HttpResultConsumer kind 0, which calls onFailure.
     */
    public static Disposable requestObject(String path, Object body, Class type, LifecycleOwner owner, HttpResponeListener listener) {
        ParsedRequest parsed = newJsonPost(body, path).asParser(new BaseReParser<>(type)).observeOn(SchedulerProvider.scheduler());
        HttpEventConsumer onStart = new HttpEventConsumer(listener, path, 0);
        ObservableMap withStart = new ObservableMap<>(parsed, onStart);
        MultiCallback onFinished = new MultiCallback(listener, 22);
        Subscribable source = new ObservableDoOnDispose<>(withStart, onFinished);
        HttpEventConsumer onSuccess = new HttpEventConsumer(listener, path, 1);
        HttpResultConsumer onError = new HttpResultConsumer(listener, path, 0);
        Disposable disposable = source.subscribe(onSuccess, onError);
        disposeOnDestroy(owner, disposable);
        return disposable;
    }

    /** Disposes the subscription when the owner's lifecycle is destroyed; a null owner keeps it. */
    public static void disposeOnDestroy(LifecycleOwner owner, final Disposable disposable) {
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event current) {
                    if (current == Lifecycle.Event.ON_DESTROY) {
                        // Disposing stops the listener callbacks after the screen is gone. Other
                        // lifecycle events are ignored.
                        disposable.dispose();
                    }
                }
            });
        }
    }

    /**
     * A null owner means nothing disposes this automatically, so the caller must hold the returned
     * Disposable to cancel.
     */
    public static Disposable requestSimple(String path, Object body, Class type, HttpResponeListener listener) {
        return requestObject(path, body, type, null, listener);
    }

    /**
     * BaseReListParser yields a List, which HttpResultConsumer kind 2 casts and passes to
     * onSuccess. This chain is not tied to any lifecycle.
     */
    public static LambdaObserver requestList(String path, Object body, Class type, HttpResponeListener listener) {
        ParsedRequest parsed = newJsonPost(body, path).asParser(new BaseReListParser<>(type)).observeOn(SchedulerProvider.scheduler());
        HttpResultConsumer onStart = new HttpResultConsumer(listener, path, 1);
        ObservableMap withStart = new ObservableMap<>(parsed, onStart);
        FinishedNotifier onFinished = new FinishedNotifier(listener, 0);
        Subscribable source = new ObservableDoOnDispose<>(withStart, onFinished);
        HttpResultConsumer onSuccess = new HttpResultConsumer(listener, path, 2);
        HttpEventConsumer onError = new HttpEventConsumer(listener, path, 2);
        return source.subscribe(onSuccess, onError);
    }

    public static LambdaObserver uploadFile(String path, String key, File file, Class type, UpFileListener listener) {
        PostParam post = newPost(path, null);
        post.addFile(file, key);
        RequestParams params = post.param;
        // The file is sent as a multipart form under key. Progress goes to MultiCallback 23, and
        // results are observed on the scheduler.
        params.mediaType = MultipartBody.FORM;
        Scheduler scheduler = SchedulerProvider.scheduler();
        post.progressCallback = new MultiCallback(listener, 23);
        post.observeScheduler = scheduler;
        // UpFileFailureConsumer kind 1 takes its default branch and calls onSuccess.
        // UpFileSuccessConsumer kind 1 takes its default branch and calls onFailure. Success and
        // error therefore go where expected.
        UpFileFailureConsumer onSuccess = new UpFileFailureConsumer(listener, path, 1);
        UpFileSuccessConsumer onError = new UpFileSuccessConsumer(listener, path, 1);
        return post.asParser(new BaseReParser<>(type)).subscribe(onSuccess, onError);
    }
}
