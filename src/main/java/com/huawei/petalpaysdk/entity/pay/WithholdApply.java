package com.huawei.petalpaysdk.entity.pay;

/**
 * The withhold agreement of an order that signs one. Field names are the JSON keys.
 */
public class WithholdApply {
    public String contractNotifyUrl;
    public String templateNo;
    public String version;

    public String getContractNotifyUrl() {
        return this.contractNotifyUrl;
    }

    public String getTemplateNo() {
        return this.templateNo;
    }

    public String getVersion() {
        return this.version;
    }
}
