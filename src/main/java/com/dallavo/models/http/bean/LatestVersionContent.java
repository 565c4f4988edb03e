/*
 * Wraps the Version record returned by the latest version request. The field is package-private,
 * so code in this package can read it without the getter.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;
import com.dallavo.models.db.bean.Version;

/**
 * 获取最新版本
 */

public class LatestVersionContent {

    @Expose
    Version version;

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }
}
