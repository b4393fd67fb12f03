// Stands in for RxHttp's Param.postJson(url) (not served): the JSON POST param of a path on the
// base host.
package app.request;

import app.http.JsonParam;
import rxhttp.wrapper.param.Method;

public final class RequestUrl extends JsonParam {
    public RequestUrl(String path) {
        super(path, Method.POST);
    }
}
