// Stands in for RxHttp's TypeParser (not served): a response parser for the type it was built
// with, with convert() reading the body as JSON through Gson.
package parsers;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class TypedParser<T> {
    protected Type mType;

    /** Takes the type from a subclass's type argument, e.g. new BaseReParser<UserBean>() {}. */
    protected TypedParser() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    protected TypedParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    /** Parses the body as JSON of type; a status other than 2xx or an empty body throws IOException. */
    public <R> R convert(Response response, Type type) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        ResponseBody body = response.body();
        R value = body == null ? null : new Gson().<R>fromJson(body.string(), type);
        if (value == null) {
            throw new IOException("Empty response body from " + response.request().url());
        }
        return value;
    }
}
