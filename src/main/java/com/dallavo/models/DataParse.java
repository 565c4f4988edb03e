package com.dallavo.models;

import com.google.gson.Gson;

/**
 * Reads a store response into the envelope class given, to look at its result before the caller's
 * own type is parsed.
 */
public class DataParse {

    @SuppressWarnings("unchecked")
    public static <T> BaseHttpResponse<T> getResultData(String response, Class<?> envelope) {
        return (BaseHttpResponse<T>) new Gson().fromJson(response, envelope);
    }
}
