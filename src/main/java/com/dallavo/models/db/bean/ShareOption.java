/*
 * Holds five on/off switches, one per share channel named in the fields' own comments, which Gson
 * fills from the exposed fields of a JSON response. Each switch is a Boolean wrapper rather than a
 * primitive, so a key missing from the parsed JSON leaves that switch null instead of false.
 */
package com.dallavo.models.db.bean;

import com.google.gson.annotations.Expose;

public class ShareOption {

    /**
     * weixinToOne : true
     * weixinToAll : true
     * sinaWeibo : true
     * qqFrinds : true
     * qqZone : true
     */

    @Expose
    private Boolean weixinToOne;//微信1对1
    @Expose
    private Boolean weixinToAll;//微信1对多
    @Expose
    private Boolean sinaWeibo;//新浪微博
    @Expose
    private Boolean qqFrinds;//qq好友
    @Expose
    private Boolean qqZone;//qq空间


    /**
     * 是否支持微信分享：1对1
     *
     * @return
     */
    public Boolean getWeixinToOne() {
        // This can return null. Unboxing it directly in a condition throws NullPointerException,
        // while comparing it with Boolean.TRUE treats null as not supported.
        return weixinToOne;
    }

    public void setWeixinToOne(Boolean weixinToOne) {
        this.weixinToOne = weixinToOne;
    }

    /**
     * 是否支持微信朋友圈
     *
     * @return
     */
    public Boolean getWeixinToAll() {
        return weixinToAll;
    }

    public void setWeixinToAll(Boolean weixinToAll) {
        this.weixinToAll = weixinToAll;
    }

    /**
     * 是否支持SINA
     *
     * @return
     */
    public Boolean getSinaWeibo() {
        return sinaWeibo;
    }

    public void setSinaWeibo(Boolean sinaWeibo) {
        this.sinaWeibo = sinaWeibo;
    }

    /**
     * 是否QQ好友
     *
     * @return
     */
    public Boolean getQqFrinds() {
        return qqFrinds;
    }

    public void setQqFrinds(Boolean qqFrinds) {
        this.qqFrinds = qqFrinds;
    }

    /**
     * 是否QQ空间
     *
     * @return
     */
    public Boolean getQqZone() {
        return qqZone;
    }

    public void setQqZone(Boolean qqZone) {
        this.qqZone = qqZone;
    }
}
