// Stands in for RxHttp's setup (RxHttpPlugins: the shared OkHttpClient and the common header the
// app adds to every request) and its host helpers. RxHttp is not served.
package app.http;

import com.lannelio.woodata.local.KeyValueData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HostConfig {
    public static int count;

    /**
     * Scheme and host that request paths are appended to. The start and the tests point it at the
     * local stand-in server (e.g. "http://127.0.0.1:PORT").
     */
    public static volatile String baseUrl = "https://api.service.example";

    /** Header that carries the login token (KeyValueData.getLoginToken()), the app's "ut". */
    public static final String TOKEN_HEADER = "ut";

    public static volatile OkHttpClient client;

    /** The shared client; built on first use, sending the login token with every request. */
    public static OkHttpClient client() {
        if (client == null) {
            synchronized (HostConfig.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build();
                }
            }
        }
        return client;
    }

    /** Resolves a path against the base URL; a full URL is kept as it is. */
    public static String resolve(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + path;
    }

    /** Puts host (scheme, host and port, e.g. "https://test-api.service.example") in front of url's path. */
    public static String replaceHost(String url, String host) {
        int scheme = url.indexOf("://");
        int path = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        return path < 0 ? host : host + url.substring(path);
    }

    static final class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = KeyValueData.getInstance().getLoginToken();
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header(TOKEN_HEADER, token).build();
            }
            return chain.proceed(request);
        }
    }
}
