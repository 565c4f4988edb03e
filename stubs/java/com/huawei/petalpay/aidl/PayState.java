/* Stand-in for the Petal Pay wallet's AIDL types, which no registry serves: the state a pay request reached. */
package com.huawei.petalpay.aidl;

public class PayState {
    private String statusCode;
    private String sysInfo;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getSysInfo() {
        return sysInfo;
    }
}
