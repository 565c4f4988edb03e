/*
 * Response bean that carries one AdverInfo value next to the encrypcontent string inherited from
 * BaseBean.
 */
package com.dallavo.universal.bean;

public class AdverBean extends BaseBean{

    private AdverInfo adverInfo;

    public void setAdverInfo(AdverInfo adverInfo) {
        this.adverInfo = adverInfo;
    }

    public AdverInfo getAdverInfo(){
        return adverInfo;
    }

}
