/*
 * Listener adapter with empty callbacks that can also turn an OkHttp response into a BaseRe<T>,
 * reading T from the subclass's generic declaration. parseResponse parses only a 200 response. It
 * builds the BaseRe<T> type through ParameterizedTypeImpl, reads the body with Gson and passes
 * data through getResult so subclasses can post-process it. The response is closed on every path
 * out of the method.
 */
package com.lannelio.woodata.http.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lannelio.woodata.entities.response.BaseRe;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class HttpResponeListenerImpl2<T> implements HttpResponeListener<T> {


    @Override
    public void onStart(String url) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String url, T result) {

    }

    @Override
    public void onFailure(String url, int errorCode, Throwable throwable) {

    }

    /**
     * Hook applied to the parsed data before parseResponse returns it; the default returns the
     * value unchanged.
     */
    public T getResult(T result){
        return result;
    }


    /**
     * Returns null for a non-200 code, a null body, or any exception while parsing; the exception
     * is printed, not rethrown.
     */
    public BaseRe<T> parseResponse(Response response) {
        BaseRe<T> returnData = null;
        try {

            // 如果为成功的返回码则进行转换操作
            if (response.code() == 200) {
                ResponseBody body = response.body(); // 获取结果主体
                if (body == null)
                    return null;

                // T comes from the direct superclass declaration, so a subclass must name a
                // concrete type, e.g. new HttpResponeListenerImpl2<UserBean>(){}; a raw subclass
                // yields a plain Class here, the cast throws, and the method returns null.
                Type baseReType = ((ParameterizedType) getClass()
                        .getGenericSuperclass()).getActualTypeArguments()[0];
                //  获取在基类中的第一个参数的信息

                ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(BaseRe.class,
                        new Type[]{baseReType});

                //  封装成ParameterizedType的对象
                Gson gson = new Gson();
                JsonReader jsonReader = new JsonReader(body.charStream());
                returnData = gson.fromJson(jsonReader, parameterizedType);
                // Gson can yield null for an empty body, so the getResult hook runs only on a
                // parsed object.
                if (returnData!=null){
                    returnData.data = getResult(returnData.data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after the early null-body return and after a caught exception too, so the
            // response is released in every case.
            response.close(); // 关闭response对象
        }
        return returnData;
    }

    /**
     * Minimal ParameterizedType that lets Gson receive BaseRe<T> built at runtime; getOwnerType
     * returns null and the arrays are returned as passed, not copied.
     */
    public final class ParameterizedTypeImpl implements ParameterizedType {
        public final Class raw;
        public final Type[] args;    // 请求类型

        public ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;    //  基类类型
            this.args = args;
        }

        @Override
        public final Type[] getActualTypeArguments() {
            return args;
        }

        @Override
        public final Type getRawType() {
            return raw;
        }

        @Override
        public final Type getOwnerType() {
            return null;
        }
    }
}
