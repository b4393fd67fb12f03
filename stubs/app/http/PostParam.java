// Stands in for RxHttp's RxHttpFormParam (not served): a form POST, optionally with files and an
// upload progress callback delivered on observeScheduler, like its upload(scheduler, callback).
package app.http;

import java.io.File;
import java.io.IOException;

import app.observable.ParsedRequest;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import parsers.TypedParser;
import upload.UploadProgress;

public final class PostParam {
    public final RequestParams param;
    public Consumer<UploadProgress> progressCallback;
    /** Scheduler for the progress callback and the result; null keeps the caller's threads. */
    public Scheduler observeScheduler;

    public PostParam(RequestParams param) {
        this.param = param;
    }

    public PostParam addFile(File file, String key) {
        param.files.put(key, file);
        return this;
    }

    public <T> ParsedRequest<T> asParser(TypedParser<T> parser) {
        RequestBody body = param.buildBody();
        if (progressCallback != null) {
            body = new ProgressBody(body, progressCallback, observeScheduler);
        }
        ParsedRequest<T> request = ParsedRequest.call(HostConfig.client(), param.buildRequest(body), parser);
        return observeScheduler == null ? request : request.observeOn(observeScheduler);
    }

    /** Counts the bytes written and reports each new whole percent. */
    static final class ProgressBody extends RequestBody {
        final RequestBody body;
        final Consumer<UploadProgress> callback;
        final Scheduler scheduler;

        ProgressBody(RequestBody body, Consumer<UploadProgress> callback, Scheduler scheduler) {
            this.body = body;
            this.callback = callback;
            this.scheduler = scheduler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        report(new UploadProgress(percent, written, total));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }

        void report(final UploadProgress progress) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.accept(progress);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            };
            if (scheduler == null) {
                task.run();
            } else {
                scheduler.scheduleDirect(task);
            }
        }
    }
}
