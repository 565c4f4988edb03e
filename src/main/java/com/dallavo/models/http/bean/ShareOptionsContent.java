/*
 * Wraps the ShareOption switches from the shareOption key. The field is null until it is set, and
 * each flag inside it can also be null.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.ShareOption;

/**
 * 分享选项,返回的内容
 */

public class ShareOptionsContent {

    @Expose
    ShareOption shareOption;

    public ShareOption getShareOption() {
        return shareOption;
    }

    public void setShareOption(ShareOption shareOption) {
        this.shareOption = shareOption;
    }
}
