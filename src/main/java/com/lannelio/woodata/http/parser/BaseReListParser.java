/*
 * Parses an OkHttp response as a BaseRe whose data is a List<T>, with T taken from the inherited
 * mType. A nonzero code becomes a BaseReParseException carrying code, message and response.
 * Otherwise the list is returned as is, which may be null.
 */
package com.lannelio.woodata.http.parser;

import com.lannelio.woodata.entities.response.BaseRe;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import parsers.TypedParser;

import okhttp3.Response;

public class BaseReListParser<T> extends TypedParser<List<T>> implements Serializable {

    public BaseReListParser() {
    }

    public BaseReListParser(Type type) {
        super(type);
    }
    // 按 BaseRe<List<T>> 解析，code 不为 0 时抛出异常
    @Override
    public List<T> onParse(Response response) {
        try {
            // Builds the runtime type BaseRe<List<mType>>; with mType UserBean, for example, Gson
            // is asked for BaseRe<List<UserBean>>.
            BaseRe<List<T>> value = convert(response, TypeToken.getParameterized(BaseRe.class, TypeToken.getParameterized(List.class, mType).getType()).getType());
            if (value.getCode() != 0) {
                throw new BaseReParseException(value.getCode(), value.getMsg(), response);
            }
            List<T> data = value.getData();
            return data;
        } catch (Throwable throwable) {
            // Every Throwable from convert or the code check leaves through rethrow without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // 受检异常不经声明原样抛出
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so no ClassCastException occurs; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (E) thrown;
    }

}
