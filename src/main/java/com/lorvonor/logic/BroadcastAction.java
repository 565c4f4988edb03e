package com.lorvonor.logic;

/**
 * @函数功能: 播放组件与通知栏的通信
 */
public interface BroadcastAction {
    /**
     * These values double as intent actions matched by NotificationReceive's switch, so each must
     * stay unique.
     */
    String play = "play";//播放

    String pause = "pause";//停止

    String next = "next";//下一首

    String last = "last";//上一首

    String cancel = "cancel";//取消
}
