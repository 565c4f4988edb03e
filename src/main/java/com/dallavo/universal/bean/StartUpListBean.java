/*
 * Carries the list of startup page entries; the setter keeps the given list reference as it is.
 */
package com.dallavo.universal.bean;

import java.util.List;

public class StartUpListBean extends BaseBean {

    private List<StartUpBean> startupPage;

    public void setStartupPage(List<StartUpBean> startupPage) {
        this.startupPage = startupPage;
    }

    public List<StartUpBean> getStartupPage() {
        return startupPage;
    }
}
