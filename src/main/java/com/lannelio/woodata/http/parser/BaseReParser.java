/*
 * Parses an OkHttp response as BaseRe<T>, with T taken from the inherited mType, and returns only
 * its data. A nonzero code throws BaseReParseException carrying code, message and response. Null
 * data gives a new Object when mType is Object.class and null for any other type.
 */
package com.lannelio.woodata.http.parser;

import com.lannelio.woodata.entities.response.BaseRe;

import java.io.Serializable;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import parsers.TypedParser;

import okhttp3.Response;

public class BaseReParser<T> extends TypedParser<T> implements Serializable {

    public BaseReParser(Type type) {
        super(type);
    }

    public BaseReParser() {
    }

    @Override
    public T onParse(Response response) {
        try {
            BaseRe<T> value = convert(response, TypeToken.getParameterized(BaseRe.class, mType).getType());
            {
                if (value.getCode() != 0) {
                    throw new BaseReParseException(value.getCode(), value.getMsg(), response);
                }
                if (value.getData() == null) {
                    // With mType Object.class, a successful response whose data is null still
                    // returns a non-null value.
                    if (mType == Object.class) {
                        return (T) new Object();
                    }
                    return null;
                }
                return value.getData();
            }
        } catch (Throwable throwable) {
            // Every Throwable, including the BaseReParseException thrown above, propagates without
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    // 受检异常不经声明原样抛出
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so no ClassCastException occurs and the original
        // throwable keeps its own type.
        throw (E) thrown;
    }
}
