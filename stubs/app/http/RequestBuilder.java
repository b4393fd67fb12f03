// Stands in for RxHttp's RxHttpJsonParam (not served): a JSON POST with per-request timeouts that
// asParser turns into an observable of the parsed result.
package app.http;

import java.util.concurrent.TimeUnit;

import app.observable.ParsedRequest;
import app.request.RequestUrl;
import okhttp3.OkHttpClient;
import parsers.TypedParser;

public final class RequestBuilder {
    public final JsonParam param;
    /** Timeouts in milliseconds; 0 keeps the shared client's. */
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;

    public RequestBuilder(RequestUrl url) {
        this.param = url;
    }

    public <T> ParsedRequest<T> asParser(TypedParser<T> parser) {
        OkHttpClient client = HostConfig.client();
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connectTimeout > 0) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (readTimeout > 0) builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            if (writeTimeout > 0) builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return ParsedRequest.call(client, param.buildRequest(), parser);
    }
}
