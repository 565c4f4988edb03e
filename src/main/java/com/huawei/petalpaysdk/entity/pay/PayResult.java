package com.huawei.petalpaysdk.entity.pay;

/**
 * Result of a pay request: "0" is paid; any other code says why not (for example "30000" cancelled
 * by the user, "30001" bad request, "-1" no result).
 */
public class PayResult {
    public String returnCode;
    public String returnMsg;

    public String getReturnCode() {
        return this.returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
