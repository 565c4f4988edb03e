/*
 * Holds a withhold result's code and message; the setters replace them, and only the code has a
 * getter.
 */
package com.huawei.petalpaysdk.entity.withhold;

/**
 * Result of a withhold-signing request, coded like PayResult.
 */
public class WithholdResult {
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
