/*
 * Wraps a list of items of type T together with an optional playlist description and an enable
 * flag. All three have getters only, and any of them reads null or false when absent.
 */
package com.dallavo.universal.bean;

import java.util.List;

/** 列表数据 */
public class BaseListDataBean<T> extends BaseBean {
    private List<T> list;
    private PlayInfo playInfo;
    private boolean enable;

    public List<T> getList() {
        return list;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public boolean isEnable() {
        return enable;
    }
}
