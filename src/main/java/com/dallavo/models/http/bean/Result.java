/*
 * Gson result status with a code and a message, both strings, so checks on the code compare text
 * rather than numbers.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;

/** 接口结果 */
public class Result {
    @Expose
    private String code;
    @Expose
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
