// Stands in for RxHttp's FormParam (not served): form fields and files of a POST, sent as a
// multipart body when mediaType is set and as a url-encoded form otherwise.
package app.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.param.Method;

public final class RequestParams {
    public static final MediaType FILE = MediaType.get("application/octet-stream");

    public String url;
    public final Method method;
    public MediaType mediaType;
    public final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> files = new LinkedHashMap<>();

    public RequestParams(String url, Method method) {
        this.url = HostConfig.resolve(url);
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RequestParams addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public RequestBody buildBody() {
        if (mediaType != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(mediaType);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, FILE));
            }
            return builder.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return form.build();
    }

    public Request buildRequest(RequestBody body) {
        return new Request.Builder().url(url).method(method.name(), body).build();
    }
}
