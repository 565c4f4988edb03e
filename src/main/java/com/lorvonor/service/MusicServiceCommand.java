package com.lorvonor.service;

/**
 * 控制播放服务的命令
 */
public class MusicServiceCommand {
    //传递参数时的键值对应

    /** 启动的命令种类 种类参考下列 */
    public static final String EXTRA_KEY_COMMAND = "command";
    /** 启动或暂停时，需要的音乐数据 */
    public static final String EXTRA_KEY_MUSICDETAILBEAN = "detail";
    /** 是否跳转的开关 */
    public static final String COMMAND_IS_SEEK = "isSeek";
    /** 音乐种用来识别是否是意图打开 */
    public static final String COMMAND_IS_INTENT = "isIntent";

    /** 键值值1 - 开始播放 */
    public static final int COMMAND_PLAY = 1;
    /** 键值值2 - 停止播放 */
    public static final int COMMAND_STOP = 2;
    /** 键值值3 - 播放或者恢复 */
    public static final int COMMAND_PLAYORRESUME = 3;
    /** 键值值4 - 跳转 */
    public static final int COMMAND_SEEK = 4;
    /** 键值值5 - 刷新百分比 */
    public static final int COMMAND_PROGREEE = 5;
    /** 键值值6 - 重置 */
    public static final int COMMAND_RESET = 6;
    /** 键值值7 - 停止通知栏 */
    public static final int COMMAND_STOP_NOTI = 7;
    /** 键值值8 - DSD 播放 */
    public static final int COMMAND_PLAY_DSD = 8;
    /** 键值值9 - 自动暂停 */
    public static final int COMMAND_AUTO_PAUSE = 9;
    /** 键值值16 - 停止播放器 */
    public static final int COMMAND_STOP_PLAYER = 16;

    //各个命令所带值
    /** 音乐ID */
    public static final String COMMAND_MUSIC_ID = "muiscId";
    /** 音乐地址 */
    public static final String COMMAND_MUSIC_PATH = "localPath";
    /** 本地地址 */
    public static final String COMMAND_MUSIC_LOCALPATH = "localPath";
    /** 是否本地 */
    public static final String COMMAND_MUSIC_LOCAL = "local";
    /** SEEK跳转  */
    public static final String COMMAND_MUSIC_SEEK = "seek";
    /** 准备好后是否需要播放  */
    public static final String COMMAND_MUSIC_PLAYWHENREADY = "playwhenready";
    /** 跳转的时间  */
    public static final String COMMAND_SECOND = "second";
    /** 是否试听 */
    public static final String COMMAND_MUSIC_FREETRIAL = "freetrial";
    /** 格式 */
    public static final String COMMAND_MUSIC_FORMAT = "format";
    /** 码率 */
    public static final String COMMAND_MUSIC_BITRATE = "bitrat";

}
