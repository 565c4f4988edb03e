/*
 * A generic response envelope: result carries the code and message, content carries a payload of
 * type T, and contentEncryption is a flag delivered alongside them.
 */
package com.dallavo.universal.bean;

/** 流媒体接口的应答：结果、是否加密与内容 */
public class ResponseBean<T> {
    private ResultBean result;
    private boolean contentEncryption;
    private T content;

    public ResultBean getResult() {
        return result;
    }

    public boolean isContentEncryption() {
        return contentEncryption;
    }

    public T getContent() {
        return content;
    }

    /**
     * code and msg read 0 and null when they are missing from the result block, and getResult
     * itself returns null when the whole block is absent.
     */
    public static class ResultBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
