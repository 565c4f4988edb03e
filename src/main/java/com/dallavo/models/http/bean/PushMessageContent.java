/*
 * Wraps one PushMessage from the message key. The field is package-private, so code in the same
 * package can reach it without the getter.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.PushMessage;

/**
 * 推送消息内容
 */

public class PushMessageContent {

    @Expose
    PushMessage message;

    public PushMessage getMessage() {
        return message;
    }

    public void setMessage(PushMessage message) {
        this.message = message;
    }

}
