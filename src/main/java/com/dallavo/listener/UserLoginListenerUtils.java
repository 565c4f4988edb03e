/*
 * Holds one shared list of login listeners behind a lazily created singleton. Callers register and
 * unregister themselves, and informAllListeners calls each registered listener's onUserLogin.
 */
package com.dallavo.listener;

import java.util.ArrayList;

/**
 * @Package com.dallavo.listener
 * @Description: 用户登录状态监听后的回调
 */
public class UserLoginListenerUtils {
    private volatile static UserLoginListenerUtils mInstance;

    private static ArrayList<UserLoginListener> mUserLoginListeners;

    public static UserLoginListenerUtils getInstance() {
        // Double-checked creation: the volatile field lets later calls skip the lock once the
        // instance exists.
        if (mInstance == null) {
            synchronized (UserLoginListenerUtils.class) {
                if (mInstance == null) {
                    mInstance = new UserLoginListenerUtils();
                }
            }
        }
        return mInstance;
    }

    private UserLoginListenerUtils() {
        // The static list is created here, so it exists only after getInstance has run once; each
        // method that uses it is reached through that instance.
        mUserLoginListeners = new ArrayList<>();
    }

    /**
     * 添加listener
     * @param userLoginListener
     */
    public void registerUserLoginListener(UserLoginListener userLoginListener) {
        mUserLoginListeners.add(userLoginListener);
    }

    /**
     * 反注册listener
     * @param userLoginListener
     */
    public void unregisterUserLoginListener(UserLoginListener userLoginListener) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        mUserLoginListeners.remove(userLoginListener);
    }

    /**
     * 回调所有注册过的listener
     */
    public void informAllListeners() {
        if (!mUserLoginListeners.isEmpty()) {
            // Listeners run in registration order; one registered twice is called twice, and null
            // entries are skipped.
            for (UserLoginListener userLoginListener : mUserLoginListeners) {
                if (userLoginListener != null) {
                    userLoginListener.onUserLogin();
                }
            }
        }
    }

    /**
     * 用户登录回调
     */
    public interface UserLoginListener {
        void onUserLogin();
    }
}
