/*
 * Gson fills both fields from a store answer, and a part missing from the JSON reads as null,
 * which callers check for content.
 */
package com.dallavo.models;

import com.dallavo.models.http.bean.Result;
import com.google.gson.annotations.Expose;

/** 商城接口的应答：结果与内容 */
public class BaseHttpResponse<T> {
    @Expose
    private Result result;
    @Expose
    private T content;

    public Result getResult() {
        return result;
    }

    public T getContent() {
        return content;
    }
}
