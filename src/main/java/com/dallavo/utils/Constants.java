/*
 * Holds the app's shared constants: Intent and Bundle extra keys, server type and status codes,
 * paging sizes, request codes and download settings. Every primitive or String field initialised
 * with a literal is a compile-time constant, so Java copies its value into each class that reads
 * it, and changing a value means recompiling those classes too. The two save paths near the
 * download settings are the exception: they call Environment.getExternalStorageDirectory() and
 * String.format, so they are computed once when this class is first initialised. Their "%1$s%2$s"
 * pattern simply joins the storage root and the fixed suffix.
 */
package com.dallavo.utils;

import android.os.Environment;

/**
 * 所有常量的定义
 */

public class Constants {
    /** 屏幕宽度均分成三份*/
    public static final int ONE_THIRD_OF_WIDTH = 3;
    /** 窗口背景透明度 灰色值*/
    public static final float WINDOWS_BG_ALPHA_GRAY = 0.8f;
    /** 窗口背景透明度 灰色值*/
    public static final float WINDOWS_BG_ALPHA_GRAY_6 = 0.6f;
    /** 窗口背景透明度 默认值*/
    public static final float WINDOWS_BG_ALPHA_NORMAL = 1.0f;
    /**
     * 无效的Content ID
     */
    public static final String INVALID_CONTENTID = "0";
    /**
     * Album ID参数字段名
     */
    public static final String ALBUM_ID = "album_id";
    /**
     * Album's Name参数字段名，用于跳转至对应Album's详细信息画面前，传递Album's Name参数。
     */
    public static final String ALBUM_NAME = "album_name";
    /**
     * Album's标签说明：没有
     */
    public static final int ALBUM_LABEL_NONE = 0;
    /**
     * Album's标签说明：有视频表示
     */
    public static final int ALBUM_LABEL_VIDEO = 1;
    /**
     * Album's标签说明：它是新的专辑
     */
    public static final int ALBUM_LABEL_NEW = 2;
    /**
     * Album's标签说明：获奖专辑
     */
    public static final int ALBUM_LABEL_GRAMY = 3;
    /**
     * Album's标签说明：有图表
     */
    public static final int ALBUM_LABEL_IMAGE = 4;

    /**
     * Album's Artist ID参数字段名，用于跳转至对应Album's Artist详细信息画面前，传递Album's Artist ID参数。
     */
    public static final String ALBUM_ARTIST_ID = "album_artist_id";
    /**
     * Album's Artist名参数字段名，用于跳转至对应Album's Artist详细信息画面前，传递Album's Artist Name参数。
     */
    public static final String ALBUM_ARTIST_NAME = "album_artist_name";
    /**
     * Album's Categroy ID参数字段名，用于跳转至对应Album's Categroy详细信息画面前，传递Album's Categroy ID参数。
     */
    public static final String ALBUM_CATEGORY_ID = "album_category_id";
    /**
     * Album's Categroy名参数字段名，用于跳转至对应Album's Categroy 详细信息画面前，传递Album's Categroy Name参数。
     */
    public static final String ALBUM_CATEGORY_NAME = "album_category_name";

    /**
     * ARTIST ID参数字段名，用于跳转至对应Artist detail画面前。传递ARTIST ID参数。
     */
    public static final String ARTIST_ID = "artist_id";
    /**
     * ARTIST NAME参数字段名，用于跳转至对应ARTIST Detail画面前，传递ARTIST Name参数。
     */
    public static final String ARTIST_NAME = "artist_name";
    /**
     * Advertisement标识字段名（专辑）
     */
    public static final int ADVERTISEMENT_TYPE_ALBUM = 212;
    /**
     * Advertisement标识字段名（公司）
     */
    public static final int ADVERTISEMENT_TYPE_CORP = 213;
    /**
     * Advertisement标识字段名（页面）
     */
    public static final int ADVERTISEMENT_TYPE_PAGE = 214;
    /**
     * Banner标识字段名（专辑）
     */
    public static final int BANNER_TYPE_ALBUM = 206;
    /**
     * Banner标识字段名（公司）
     */
    public static final int BANNER_TYPE_CORP = 207;
    /**
     * Banner标识字段名（页面）
     */
    public static final int BANNER_TYPE_PAGE = 208;
    /**
     * MidBanner数量
     */
    public static final int MIDBANNER_NUM = 2;
    /**
     * MidBanner标识字段名（专辑）
     */
    public static final int MIDBANNER_TYPE_ALBUM = 209;
    /**
     * MidBanner标识字段名（公司）
     */
    public static final int MIDBANNER_TYPE_CORP = 210;
    /**
     * MidBanner标识字段名（页面）
     */
    public static final int MIDBANNER_TYPE_PAGE = 211;
    /**
     * Coupon标识字段名（专辑）
     */
    public static final int COUPON_ACTIVITIES_TYPE_ALBUM = 216;
    /**
     * Coupon标识字段名（公司）
     */
    public static final int COUPON_ACTIVITIES_TYPE_CORP = 217;
    /**
     * Coupon标识字段名（页面）
     */
    public static final int COUPON_ACTIVITIES_TYPE_PAGE = 215;

    /**
     * 启动来源参数名
     */
    public static final String REFERRER = "referrer";
    /**
     * A value stored under the REFERRER key, not a key itself.
     */
    public static final String REFERRER_PUSHMESSAGE = "pushmessage";

    /**
     * 消息类型 专辑
     */
    public static final String MESSAGE_TYPE_ALBUM = "ALBUM";
    /**
     * 消息类型 公司
     */
    public static final String MESSAGE_TYPE_CORP = "ZONE";
    /**
     * 消息类型 Web页
     */
    public static final String MESSAGE_TYPE_PAGE = "URL";
    /**
     * 消息类型 优惠券
     */
    public static final String MESSAGE_TYPE_COUPON = "COUPON";
    /**
     * 主页艺术家头像显示数量
     */
    public static final int ARTIST_SHOW_SIZE_MAIN = 4;
    /**
     * 主页艺术家列表取得数量
     */
    public static final int ARTIST_LIST_PAGESIZE_MAIN = 40;
    /**
     * 艺术家简介显示的最大行数
     */
    public static final int ARTIST_DESCRIPTION_SHOW_MAXLINE = 4;
    /**
     * 1全部2推荐3特辑
     */
    public static final String ALBUM_LIST_TYPE = "album_list_type";
    /**
     * 全部
     */
    public static final int ALBUM_LIST_TYPE_NEWEST = 1;
    /**
     * 推荐
     */
    public static final int ALBUM_LIST_TYPE_RECOMMEND = 2;
    /**
     * 特辑
     */
    public static final int ALBUM_LIST_TYPE_SPECIAL = 3;
    /**
     * 分类
     */
    public static final int ALBUM_LIST_TYPE_CATEGORY = 4;
    /**
     * 艺术家
     */
    public static final int ALBUM_LIST_TYPE_ARTIST = 5;
    /**
     * 热门
     */
    public static final int ALBUM_LIST_TYPE_HOT = 6;
    /**
     * 最新
     */
    public static final int ALBUM_LIST_TYPE_LATEST = 7;
    /**
     * 分类详细/艺术家详细 排序：0 上架日期降序，1 发表日期升序，2 发表日期降序，3 价格降序，4 价格升序，5 销量降序
     */
    public static final int ALBUM_LIST_ORDERBY_INDEX_DS = 0;
    /**
     * Index values run without gaps from 0 through 5, matching the six positions listed in the
     * comment above, so each one can serve directly as a position in a six-entry list of sort
     * options.
     */
    public static final int ALBUM_LIST_ORDERBY_INDEX_LA = 1;
    public static final int ALBUM_LIST_ORDERBY_INDEX_LD = 2;
    public static final int ALBUM_LIST_ORDERBY_INDEX_PD = 3;
    public static final int ALBUM_LIST_ORDERBY_INDEX_PA = 4;
    public static final int ALBUM_LIST_ORDERBY_INDEX_SD = 5;
    /**
     * 文件保存路径
     */
    public static final String SAVEPATH_FILE = String.format("%1$s%2$s", Environment
            .getExternalStorageDirectory(), "/DallaVo/download");
    /**
     * 缓存文件保存路径
     */
    public static final String SAVEPATH_FILETEMP = String.format("%1$s%2$s",
            Environment.getExternalStorageDirectory(), "/DallaVo/temp");
    /**
     * 文件名（缓存）
     */
    public static final String DOWNLOAD_FILE_TEMP_NAME = "temp";
    /**
     * 最大重试次数
     */
    public static final int DOWNLOAD_MAX_RETRY_TIMES = 3;
    /**
     * 下载成功
     */
    public static final int DOWNLOAD_OK = 100;
    /**
     * 下载错误，连接失败
     */
    public static final int DOWNLOAD_STATUS_NO_CONNECTION = 1;
    /**
     * 下载错误，获取信息失败
     */
    public static final int DOWNLOAD_STATUS_ERROR_GETTING_INFO = 2;
    /**
     * 文件后缀名
     */
    public static final String FILE_EXTENSIONS_FLAC = ".flac";
    /**
     * Equals FILE_EXTENSIONS_FLAC followed by DOWNLOAD_FILE_TEMP_NAME. A name ending in
     * ".flactemp" does not end with ".flac", so an endsWith test on either suffix tells the two
     * kinds of file apart, while a contains test on ".flac" would match both.
     */
    public static final String FILE_EXTENSIONS_FLACTEMP = ".flactemp";
    /**
     * 华为P9机型
     */
    public static final String HUAWEI_P9_MODEL = "EVA-AL00";
    /**
     * 运行中Activity的最大数量
     */
    public static final int MAX_NUM_RUNNING_ACTIVITY = 5;
    /**
     * 购物车最大数量值，防止显示Badger时，溢出
     */
    public static final int CART_GOODS_COUNT_LIMIT = 99;
    /**
     * 清除文字的延迟时间
     */
    public static final int DELAYTIME_CLEARTEXT = 300;
    /**
     * 购物车字段名
     */
    public static final String GOOD_TYPE = "good_type";

    /**
     * Good Type值，以专辑为单位
     */
    public static final String GOODTYPE_ALBUM = "A";

    /**
     * 选择的平台名
     */
    public static final String SELECTED_PLATFORM_NAME = "selected_platform_name";
    /**
     * Values stored under SELECTED_PLATFORM_NAME. They are unrelated to the numeric ID_PLATFORM_*
     * strings further down, which identify the same platforms by a different scheme.
     */
    public static final String PLATFORM_NAME_QQ = "qqconnect";
    public static final String PLATFORM_NAME_WX = "wechat";
    /**
     * Good Type值，以专辑其中一个曲目为单位
     */
    public static final String GOODTYPE_TRACK = "T";
    /**
     * Coupon
     */
    public static final String COUPON = "coupon";
    /**
     * Bundle keys for coupon data passed between screens.
     */
    public static final String COUPON_USED_COUNT = "coupon_used_count";
    public static final String COUPON_WITH_GOODS_LIST = "goods_album_list";
    public static final String SAVED_COUPON_WITH_GOODS_LIST = "saved_goods_album_list";
    /**
     * A char rather than a String, so it can be compared directly with single characters or passed
     * to methods that take a char.
     */
    public static final char COUPON_CODE_DEVIDE_CHAR = '-';
    public static final int COUPON_CODE_DEVIDE_NUM = 4;
    /**
     * A length in characters. String.length() counts every character in the string, including any
     * '-' dividers present.
     */
    public static final int COUPON_CODE_MIN_LENGTH = 14;
    /**
     * An int discount value, compared numerically rather than as text.
     */
    public static final int COUPON_DISCOUNT_FREE = 0;
    /**
     * 任务完成广播的Action
     */
    public static final String BROADCAST_ACTION_TASK_COMPLETED = "com.dallavo.action.BROADCAST_TASK_COMPLETED";
    /**
     * 购物车页面跳转优惠券页面 关键字
     */
    public static final String OPENFROMCOUPON = "open_from_Coupon";
    /**
     * Sony的Channel
     */
    public static final String CHANNEL_PRELOAD_SONY = "Preload-sony";
    /**
     * 渠道名字段名
     */
    public static final String CHANNEL_NAME = "CHANNEL_NAME";
    /**
     * 任务字段名
     */
    public static final String TASKNAME = "taskName";
    /**
     * Has the same text as SMS_TO_ACTIVITY_TYPE, so putting both into one Intent or Bundle makes
     * the later put overwrite the earlier one.
     */
    public static final String TASKTYPE = "type";
    public static final int TASKNAME_FIRST_NUM = 7;
    public static final int TASKNAME_SECOND_NUM = 97;

    /**
     * Login
     */
    public static final String LOGIN_START_FOR = "login_start_for";
    /**
     * Values stored under LOGIN_START_FOR. They are distinct from 1 to 6, so the login flow can
     * tell which screen started it from this single int.
     */
    public static final int LOGIN_START_FOR_LOGIN = 1;
    public static final int LOGIN_START_FOR_MYMUSIC = 2;
    public static final int LOGIN_START_FOR_CART = 3;
    public static final int LOGIN_START_FOR_COUPON = 4;
    public static final int LOGIN_START_FOR_FEEDBACK = 5;
    public static final int LOGIN_START_FOR_MYATTENTION = 6;

    /**
     * 优惠券信息页面请求码
     */
    public static final int REQUEST_CODE_SHOW_COUPON_INFO = 1;
    /**
     * 登录页面返回码
     */
    public static final int RESULT_CODE_LOGIN_WEB_VIEW = 1;

    /**
     * Custom result codes start at 1, which is Activity.RESULT_FIRST_USER, so they never collide
     * with RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_COUPON_INFO_SAVE = 2;
    /**
     * 留言
     */
    public static final String MUSIC_USER_USERNAME = "MUSIC_USER_USERNAME";
    /**
     * Bundle key for the comment object handed between the comment screens.
     */
    public static final String MUSIC_COMMENT = "MUSIC_COMMENT";
    /**
     * Single-letter review states for a comment. Each is compared as a String, so equals() is
     * needed rather than ==.
     */
    public static final String MUSIC_COMMENT_PASS = "P";
    public static final String MUSIC_COMMENT_FAIL = "F";
    public static final String MUSIC_COMMENT_WAIT = "W";
    /**
     * Bundle key for the list position that was tapped, letting the receiving screen refer back to
     * the same item.
     */
    public static final String MUSIC_COMMENT_CLICK_POSITION = "MUSIC_COMMENT_CLICK_POSITION";
    /**
     * Has the same value as REQUEST_CODE_SHOW_COUPON_INFO. Request codes only need to be distinct
     * within the requests a single Activity issues.
     */
    public static final int MUSIC_COMMENT_REQUEST_CODE = 1;
    /**
     * 专辑评论数阈值
     */
    public static final int ALBUM_COMMENT_COUNT_THRESHOLD = 100;
    /**
     * album的详细页价格为0的情况显示文字
     */
    public static final String ALBUM_DETAIL_INFO_PRICE_00_00 = "00.00";
    /**
     * String comparison treats "0.00" and "00.00" as different values. A zero price therefore has
     * to be checked against both spellings to match either formatting.
     */
    public static final String ALBUM_DETAIL_INFO_PRICE_0_00 = "0.00";
    /**
     * 分类下专辑一行显示数量
     */
    public static final int ALBUM_LIST_COLUMN_OF_FOUR = 4;
    /**
     * 主页列表访问pageno
     */
    public static final int ALBUM_LIST_PAGENO_MAIN = 0;
    /**
     * 主页列表显示数量
     */
    public static final int ALBUM_LIST_LIMIT_MAIN = 8;
    /**
     * 分类/艺术家显示pagesize
     */
    public static final int ALBUM_LIST_PAGESIZE = 16;
    /**
     * search历史框的keyword
     */
    public static final String SEARCH_KEYWORD = "search_keyword";
    /**
     * Button label text meaning "search".
     */
    public static final String SEARCH_CONFIRM_GO = "搜索";
    /**
     * Button label text meaning "cancel".
     */
    public static final String SEARCH_CONFIRM_BACK = "取消";
    /**
     * 每条包含的图片数量
     */
    public static final int FEEDBACK_SCREENSHOT_LIST_SIZE_THREE = 3;
    /**
     * 截图列表显示为1行
     */
    public static final int FEEDBACK_SCREENSHOT_LIST_ROWNUM_OF_ONE = 1;
    /**
     * 我的音乐升级处理的Version Name
     */
    public static final String VERSION_NAME_MYMUSIC_UPGRADE = "1.0.5";
    /**
     * 下载升级处理的Version Name(曲目下载)
     */
    public static final String VERSION_NAME_DOWNLOAD_UPGRADE = "1.4.2";
    /**
     * 反馈正文内容长度上限
     */
    public static final int FEEDBACK_CONTENT_LENGTH_LIMIT = 150;
    /**
     * 偏好设定清空Prefrences内存的Version Name
     */
    public static final String VERSION_NAME_PREFERENCE_CLEAR = "1.2.0";


    /**
     * 微信支付
     */
    public static final String PAY_TYPE_WECHAT = "PAY_TYPE_WECHAT";
    /**
     * 银联支付
     */
    public static final String PAY_TYPE_UNION = "PAY_TYPE_UNION";
    /**
     * The channel name that goes with PAY_TYPE_UNION.
     */
    public static final String PAY_TYPE_UNION_CHANNEL = "ChinaPay";
    /**
     * 支付宝
     */
    public static final String PAY_TYPE_ALIPAY = "PAY_TYPE_ALIPAY";
    /**
     * 华为支付
     */
    public static final String PAY_TYPE_HUAWEI = "PAY_TYPE_HW_ZHIFU";
    /**
     * The channel name that goes with PAY_TYPE_HUAWEI.
     */
    public static final String PAY_TYPE_HUAWEI_CHANNEL = "HuaWei";
    /**
     * A separate type string from PAY_TYPE_HUAWEI, so the two must not be used interchangeably.
     */
    public static final String PAY_TYPE_HUAWEI_SIGN = "PAY_TYPE_HW_SIGN";
    /**
     * 支付共通相关
     */
    public static final String ORDER_ID = "order_id";
    /**
     * The success flag is the string "1", not the int 1. A result held as an int or Integer will
     * not equal it through equals().
     */
    public static final String ORDER_CODE_SUCCESS = "1";
    /**
     * 杂项
     */
    public static final String REQUEST_RESULT_SUCCESS = "1";
    /**
     * Coupon scope codes. "A" equals GOODTYPE_ALBUM and "T" equals GOODTYPE_TRACK, so a check that
     * compares strings alone cannot tell a coupon scope from a goods type.
     */
    public static final String COUPON_SPECIAL_ALBUM_LIMITED = "ZA";
    public static final String COUPON_ALBUM_LIMITED = "M";
    public static final String COUPON_ALBUM_GENERAL = "A";
    public static final String COUPON_SPECIAL_TRACK_LIMITED = "ZT";
    public static final String COUPON_TRACK_GENERAL = "T";
    /**
     * The two success flags and REQUEST_RESULT_SUCCESS all share the value "1". A result can
     * therefore match any of them, and only the constant chosen by the reading code shows which
     * check is meant.
     */
    public static final String COUPON_CODE_SUCCESS = "1";
    public static final String COUPON_PRESENT_SUCCESS = "1";
    /**
     * Error codes are kept as strings, so they have to be compared against server results as text.
     */
    public static final String COUPON_CODE_ERROR_USED = "1006"; //已经被使用 已经领取//
    public static final String COUPON_CODE_ERROR_EXPIRED = "1007"; //券已过期 //
    /**
     * loding界面failure status
     */
    public static final String LOADING_FAILURE_STATUS = "failure_status";
    /**
     * Extra keys used to pass a track, or a special album's fields, to the screen being opened.
     */
    public static final String TRACK_ID = "track_id";
    public static final String ALBUM_SPECIAL_ID = "album_special_id";
    public static final String ALBUM_SPECIAL_NAME = "album_special_name";
    public static final String ALBUM_SPECIAL_DESCRIPTION = "album_special_description";
    public static final String ALBUM_SPECIAL_ICON = "album_special_icon";
    /**
     * 三方平台ID
     */
    public static final String ID_PLATFORM_SINAWEIBO = "2";
    /**
     * Platform IDs are strings "1" to "4". They are declared out of numeric order, with Sina Weibo
     * as "2" listed first.
     */
    public static final String ID_PLATFORM_QQ = "1";

    /**
     * Keep these IDs distinct from one another, since a string comparison on the ID is the only
     * thing separating the platforms.
     */
    public static final String ID_PLATFORM_BAIDU = "3";
    public static final String ID_PLATFORM_WECHAT = "4";
    /**
     * 已购界面排序的value
     */
    public static final String MYMUSIC_PURCHASED_DATE = "purchased_date";

    /**
     * 状态栏高度增加占位的时候Resource ID对应参数
     */
    public static final String STATUS_BAR_HEIGHT = "status_bar_height";
    /**
     * Together with STATUS_BAR_HEIGHT, these supply the name, type and package arguments, in the
     * order Resources.getIdentifier takes them, to look up the system status-bar height dimension.
     */
    public static final String STATUS_BAR_DIMEN = "dimen";
    /**
     * The "android" package is used so that the lookup finds the framework's own resource rather
     * than one defined by the app.
     */
    public static final String STATUS_BAR_PACKAGE_NAME = "android";
    /**
     * 视频和音频列表ITEM显示类型的分类字段
     */
    public static final int IMAGE_TYPE = 1;
    /**
     * The three item-type values are distinct (1, 2, 3), so a list adapter can use them as
     * separate view types.
     */
    public static final int VIDEO_TYPE = 2;
    public static final int PDF_TYPE = 3;
    // 免费类型标识
    public static final String IMAGE_PURCHASE_TYPE_FREE = "IMAGE_FREE";
    /**
     * Marks an image, video or PDF item as free. The three strings differ from one another, so one
     * flag cannot be mistaken for another.
     */
    public static final String VIDEO_PURCHASE_TYPE_FREE = "VIDEO_FREE";
    public static final String PDF_PURCHASE_TYPE_FREE = "PDF_FREE";
    /**
     * 曲目购买类型判断标识
     */
    public static final String TRACK_PURCHASE_TYPE_PURCHASED = "TRACK_PURCHASED";
    /**
     * Two distinct states that are checked as text: already purchased, and free.
     */
    public static final String TRACK_PURCHASE_TYPE_FREE = "TRACK_FREE";
    /**
     * 网页显示类型标识字段
     */
    public static final String PAGE_WEB_VIEW_TYPE = "page_web_view_type";
    /**
     * Values stored under PAGE_WEB_VIEW_TYPE. They are distinct from 1 to 8, so each picks exactly
     * one web page to show.
     */
    public static final int PAGE_WEB_VIEW_TYPE_HELP = 1;
    public static final int PAGE_WEB_VIEW_TYPE_LEGAL = 2;
    public static final int PAGE_WEB_VIEW_TYPE_HIRES = 3;
    public static final int PAGE_WEB_VIEW_TYPE_ABOUT_US = 4;
    public static final int PAGE_WEB_VIEW_TYPE_REGISTER = 5;
    public static final int PAGE_WEB_VIEW_TYPE_PHONE_NUMBER = 6;
    public static final int PAGE_WEB_VIEW_TYPE_WECHAT = 7;
    public static final int PAGE_WEB_VIEW_TYPE_PRIVACY = 8;

    /**
     * String keys for download task extras. The ints 1 and 2 declared below are separate values,
     * not keys.
     */
    public static final String DOWNLOAD_TASK_COUNT = "num";
    public static final String DOWNLOAD_TASK_FAIL = "failed";
    public static final String DOWNLOAD_SHOW_PHOTO_PATH = "photo_path";
    /**
     * Two distinct int flags, used to tell a task-count message from a task-failure message.
     */
    public static final int DOWNLOAD_TASK_NUM = 1;
    public static final int DOWNLOAD_TASK_FAIL_FLAG = 2;
    /**
     * A SimpleDateFormat pattern. HH gives a 24-hour hour, MM is the month and mm the minute, so
     * swapping their case changes the output.
     */
    public static final String DOWNLOAD_COMPLETE_TIME_TYPE = "yyyy-MM-dd HH:mm:ss";
    /**
     * 分类检索筛选条件的加载状态
     */
    public static final int CATEGORY_SEARCHFILTER_IDLE = 0;
    /**
     * Loading states for the category filter, numbered 0 to 3. IDLE is 0, which is also the
     * default value of an int field that has not been set.
     */
    public static final int CATEGORY_SEARCHFILTER_LOADING = 1;
    public static final int CATEGORY_SEARCHFILTER_LOAD_ERROR = 2;
    public static final int CATEGORY_SEARCHFILTER_LOAD_SUCCESS = 3;
    /**
     * 菜单页专辑展示列表行数
     */
    public static final int ALBUM_LIST_ROWNUM_OF_TWO = 2;
    /**
     * HTTP头Content-Length
     */
    public static final String CONTENT_LENGTH = "Content-Length";
    /**
     * 主页Banner自动滚动间隔（毫秒）
     */
    public static final int MAIN_BANNER_SCROLL_DURATION = 3000;
    /**
     * 专辑列表取得数量（排行和推荐）
     */
    public static final int ALBUM_LIST_LIMIT_RECOMMEND_AND_NEWEST = 100;
    /**
     * Page sizes. The recommend size equals ALBUM_LIST_LIMIT_RECOMMEND_AND_NEWEST (100), while the
     * daily-discovery size (8) equals ALBUM_LIST_LIMIT_MAIN.
     */
    public static final int ALBUM_LIST_PAGESIZE_DAILY_DISCOVERY_ALBUM = 8;
    public static final int ALBUM_LIST_PAGESIZE_RECOMMEND = 100;
    public static final int ALBUM_LIST_PAGESIZE_HOTALBUM_AND_TRACK = 6;
    /**
     * 分享的Track ID参数字段名
     */
    public static final String SHARED_TRACK_ID = "shared_track_id";
    /**
     * 微信分享参数-APPID
     */
    public static final String WX_SHARE_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 字段名 from sms to activity
     */
    public static final String SMS_TO_ACTIVITY_TYPE = "type";
    /**
     * Short generic keys. The key "type" also equals TASKTYPE, so these should not share a Bundle
     * with task extras.
     */
    public static final String SMS_TO_ACTIVITY_ID = "id";
    public static final String SMS_TO_ACTIVITY_NAME = "name";
    // 预加载步骤
    public static final int PRECHECK_STEP_PHONE_STATE_CHECK = 0;
    /**
     * Step numbers for the startup checks. Each value is distinct, and START_FROM_SMS (5) is
     * numbered after END (4).
     */
    public static final int PRECHECK_STEP_APP_UPGRADE_CHECK = 1;
    public static final int PRECHECK_STEP_LAW_CHECK = 2;
    public static final int PRECHECK_STEP_LOAD_MAINDATA = 3;
    public static final int PRECHECK_STEP_END = 4;
    public static final int PRECHECK_STEP_START_FROM_SMS = 5;
    /**
     * 权限申请返回码
     */
    public static final int REQUEST_CODE_ASK_PHONESTAT_PERMISSIONS = 123;

    /**
     * Permission request codes run from 123 through 127, each distinct, so a permission result
     * callback can tell each request apart by its code.
     */
    public static final int REQUEST_CODE_ASK_BLUETOOTH_CONNECT_PERMISSIONS = 124;
    /**
     * A suffixed variant of the code above, with its own value of 125.
     */
    public static final int REQUEST_CODE_ASK_BLUETOOTH_CONNECT_PERMISSIONS1 = 125;

    /**
     * Value 126, distinct from every other permission request code in this group.
     */
    public static final int REQUEST_CODE_ASK_BLUETOOTH_CONNECT_PERMISSIONS2 = 126;

    /**
     * Value 127, the last of the consecutive permission request codes.
     */
    public static final int REQUEST_CODE_ASK_BLUETOOTH_CONNECT_PERMISSIONS3 = 127;
}
