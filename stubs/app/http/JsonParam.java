// Stands in for RxHttp's JsonParam (not served): a POST whose parameters are sent as one JSON
// object.
package app.http;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.param.Method;

public class JsonParam {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public String url;
    public final Method method;
    public LinkedHashMap<String, Object> bodyParams;

    public JsonParam(String url, Method method) {
        this.url = HostConfig.resolve(url);
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JsonParam addAll(Map<String, ?> map) {
        if (bodyParams == null) {
            bodyParams = new LinkedHashMap<>();
        }
        bodyParams.putAll(map);
        return this;
    }

    public Request buildRequest() {
        Map<String, Object> body = bodyParams == null ? new LinkedHashMap<>() : bodyParams;
        return new Request.Builder().url(url).method(method.name(), RequestBody.create(new Gson().toJson(body), JSON)).build();
    }
}
