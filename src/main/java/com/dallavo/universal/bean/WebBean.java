package com.dallavo.universal.bean;

/** 网页与应用之间传递的数据 */
public class WebBean extends BaseBean {
    private int type;
    private int id;
    private String title;
    private String url;
    private String linkType;
    private String orderId;
    private String productId;
    private String grade;
    private String couponId;
    private boolean is360RA;
    private boolean renewal;
    private boolean streaming;
    private int sdkNo;
    private String sonyselectId;
    private String imei;
    private String manufacturer;
    private String model;
    private String name;
    private String icon;
    private int versionNum;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public boolean isIs360RA() {
        return is360RA;
    }

    public boolean isRenewal() {
        return renewal;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void setSdkNo(int sdkNo) {
        this.sdkNo = sdkNo;
    }

    public void setSonyselectId(String sonyselectId) {
        this.sonyselectId = sonyselectId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }
}
