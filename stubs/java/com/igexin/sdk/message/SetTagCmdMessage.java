/* Stand-in for the Getui push SDK (com.igexin), which is not rebuilt: the result of setting tags. */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
