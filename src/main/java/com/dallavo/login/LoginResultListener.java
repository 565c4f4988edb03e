package com.dallavo.login;

/**
 * @Package com.dallavo.login
 */
public interface LoginResultListener {
    /**
     * 登录成功的回调
     * @param code
     */
    void onSuccessful(String code);

    /**
     * 登录失败的回调
     */
    void onFailed();
}
