package com.huawei.petalpaysdk.entity.webpay;

import java.util.List;

/**
 * The pay pages listed in the asset urls.json.
 */
public class UrlBean {
    private List<WebUrlBean> webUrls;

    public List<WebUrlBean> getWebUrls() {
        return webUrls;
    }
}
