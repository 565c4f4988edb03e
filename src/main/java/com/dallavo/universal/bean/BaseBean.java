/*
 * Shared base for response beans. It holds the encrypcontent string, and toString renders the
 * whole object, including subclass fields, as JSON through Gson.
 */
package com.dallavo.universal.bean;

import com.google.gson.Gson;

public class BaseBean {

    private String encrypcontent;

    public void setEncrypcontent(String encrypcontent) {
        this.encrypcontent = encrypcontent;
    }

    public String getEncrypcontent() {
        return encrypcontent;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
