/* Stand-in for the Getui push SDK (com.igexin), which is not rebuilt: a pass-through message. */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private byte[] payload;
    private String taskId;
    private String messageId;

    public byte[] getPayload() {
        return payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }
}
