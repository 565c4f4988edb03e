/*
 * Bundles three values fetched together: the album share key, a promotion label for WeChat Pay,
 * and the share settings. The share settings come from the albumShareOptionMap key but are parsed
 * into a ShareOption object. Gson matches that object's keys by name against the ShareOption
 * flags, ignores any unknown keys, and leaves flags whose keys are missing as null.
 */
package com.dallavo.models.http.bean;

import com.dallavo.models.db.bean.AlbumShareKey;
import com.dallavo.models.db.bean.ShareOption;

/**
 * 获取缓存的key值内容
 */

public class CacheDataContent {

    /**
     * albumShareKey : {}
     * wechatPayPromotionDesc :
     */

    private AlbumShareKey albumShareKey;
    private String wechatPayPromotionDesc;//促销标签
    private ShareOption albumShareOptionMap;//分享参数设置

    public AlbumShareKey getAlbumShareKey() {
        return albumShareKey;
    }

    public void setAlbumShareKey(AlbumShareKey albumShareKey) {
        this.albumShareKey = albumShareKey;
    }

    public String getWechatPayPromotionDesc() {
        return wechatPayPromotionDesc;
    }

    public void setWechatPayPromotionDesc(String wechatPayPromotionDesc) {
        this.wechatPayPromotionDesc = wechatPayPromotionDesc;
    }

    public ShareOption getAlbumShareOptionMap() {
        return albumShareOptionMap;
    }

    public void setAlbumShareOptionMap(ShareOption albumShareOptionMap) {
        this.albumShareOptionMap = albumShareOptionMap;
    }
}
