/*
 * Carries three string keys, one per sharing platform named in its fields, with plain getters and
 * setters. No field has @Expose, so a Gson instance that excludes unannotated fields would skip
 * all three, while a default Gson instance maps them by field name.
 */
package com.dallavo.models.db.bean;

public class AlbumShareKey {

    private String shareAlbumSinaAppKey;
    private String shareAlbumWechatAppId;
    private String shareAlbumQQAppId;

    public String getShareAlbumSinaAppKey() {
        return shareAlbumSinaAppKey;
    }

    public void setShareAlbumSinaAppKey(String shareAlbumSinaAppKey) {
        this.shareAlbumSinaAppKey = shareAlbumSinaAppKey;
    }

    public String getShareAlbumWechatAppId() {
        return shareAlbumWechatAppId;
    }

    public void setShareAlbumWechatAppId(String shareAlbumWechatAppId) {
        this.shareAlbumWechatAppId = shareAlbumWechatAppId;
    }

    public String getShareAlbumQQAppId() {
        return shareAlbumQQAppId;
    }

    public void setShareAlbumQQAppId(String shareAlbumQQAppId) {
        this.shareAlbumQQAppId = shareAlbumQQAppId;
    }

}
