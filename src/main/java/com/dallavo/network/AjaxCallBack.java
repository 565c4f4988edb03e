package com.dallavo.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result callback of a request: the parsed result, a transport failure with its code and path, or
 * an error message from the server.
 */
public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }

    public void onError(String message) {
    }

    /** The class of the index-th type argument that the subclass gives, or Object if none. */
    public Class getGenericType(int index) {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                Type arg = args[index];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class) arg;
                }
            }
        }
        return Object.class;
    }
}
