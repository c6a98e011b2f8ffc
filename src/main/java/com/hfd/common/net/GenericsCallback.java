/*
 * A request's result handlers, with parse to build T from the raw body.
 */
package com.hfd.common.net;

import java.lang.reflect.ParameterizedType;

import okhttp3.Call;

/** Called on the main thread. */
public abstract class GenericsCallback<T>
{
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    T parse(String body) {
        // This works only when the concrete class directly extends GenericsCallback with a real
        // type argument, as new GenericsCallback<UserModel>(s) {} does; UserModel is then what
        // Gson builds.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return serializator.transform(body, type.getActualTypeArguments()[0]);
    }
}
