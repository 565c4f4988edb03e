package com.huawei.petalpaysdk.entity.webpay;

/**
 * One pay page of urls.json: its name and address.
 */
public class WebUrlBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
