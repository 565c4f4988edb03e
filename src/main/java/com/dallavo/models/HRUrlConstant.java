/*
 * Holds the string constants that requests are built from: endpoint URLs made by concatenating a
 * path onto Api.HOST or Api.SHARE_HOST, header names, request parameter keys and fixed parameter
 * values. The host-based URLs take their value from Api when this class is initialized, so they
 * follow whatever host Api defines. Callers such as BigDataRequestManager pass a URL constant
 * straight to the request object.
 */
package com.dallavo.models;

import com.dallavo.universal.net.Api;

public class HRUrlConstant {
    /**
     * An absolute address that does not depend on Api, so it stays the same when the host changes.
     */
    public static final String URL_DOWNLOAD_PAGE = "http://a.app.qq.com/o/simple.jsp?pkgname=com.dallavo";

    /**
     * HOST_URL and HTTP_HOST_URL both equal Api.HOST, so code using either one gets the same
     * string.
     */
    public static final String HOST_URL = Api.HOST;
    public static final String HTTP_HOST_URL = Api.HOST;

    /**
     * The share-page URLs end in an open query parameter and are completed by appending an id:
     * URL_LIST_PAGE + "42" gives SHARE_HOST + "/streaming/playlist.html?playlistId=42". For
     * URL_ALBUM_PAGE the appended code lands after the "A-" already in the string.
     */
    public static final String URL_ALBUM_PAGE = Api.SHARE_HOST + "/oauth/wechat4pub?storeCode=A-";
    public static final String URL_LIST_PAGE = Api.SHARE_HOST + "/streaming/playlist.html?playlistId=";
    /**
     * Built from HTTP_HOST_URL rather than SHARE_HOST, so the icon address is on the API host.
     */
    public static final String URL_ICON = HRUrlConstant.HTTP_HOST_URL + "/app/img/hi_res_app_icon.png";

    /**
     * Endpoints follow the pattern host + path + "/vN/android"; the version is part of the path,
     * so moving an endpoint to another version means editing its string here, as with the v2
     * entries such as URL_MIDDLE_BANNER_LIST.
     */
    public static final String URL_BANNER_LIST = HOST_URL + "/banner/list/v1/android";
    public static final String URL_MIDDLE_BANNER_LIST = HOST_URL + "/midBanner/list/v2/android";
    public static final String URL_ACTIVITE_PROMOTION_ZONE_LIST = HOST_URL + "/activePromotionZone/list/v1/android";
    public static final String URL_ALBUM_CORP_LIST = HOST_URL + "/findCorpsByTopCategoryId/v1/android";
    public static final String URL_ACTIVITE_PROMOTION_ZONE_DETAIL = HOST_URL + "/activePromotionZone/detail/v1/android";
    public static final String URL_RECOMMENDED_ALBUM_LIST = HOST_URL + "/recommendedAlbums/v1/android";
    public static final String URL_LATEST_ALBUM_LIST = HOST_URL + "/theLatestAlbums/v1/android";
    public static final String URL_HIRES_ALBUM_LIST = HOST_URL + "/streaming/area/v1/android";
    public static final String URL_DISCOVERY_ALBUM_LIST = HOST_URL + "/findAlbumDiscover/v1/android";
    public static final String URL_CATEGORY_ALBUM_LIST = HOST_URL + "/findAlbumByCorpIdAndSubCategory/v1/android";
    public static final String URL_ALBUM_CATEGORY_LIST = HOST_URL + "/albumCategory/v1/android";
    public static final String URL_ALBUM_SUB_CATEGORY_LIST = HOST_URL + "/subAlbumCategory/v1/android";
    public static final String URL_ALBUM_DETAIL = HOST_URL + "/albumDetail/v1/android";
    public static final String URL_ALBUM_DETAIL_PLUS = HOST_URL + "/albumDetailPLus/v1/android";
    public static final String URL_SIMILAR_ALBUM_LIST = HOST_URL + "/album/getSimilarAlbum/v1/android";
    public static final String URL_ALBUM_FREE_TRIAL = HOST_URL + "/freeTrial/v1/android";
    public static final String URL_SEARCH_HOTKEYWORD = HOST_URL + "/es/getHotKeywords/v1/android";
    public static final String URL_SEARCH_RESULT = HOST_URL + "/es/search/v1/android";
    public static final String URL_ARTIST_ALBUM_LIST = HOST_URL + "/artist/getArtistWithAlbums/v1/android";

    public static final String URL_LOGIN_PLATFORM_LIST = HOST_URL + "/login/getLoginPlatforms/v2/android";
    /**
     * Ends with a slash so that a further segment can be appended; the .html entries around it are
     * page addresses rather than versioned android endpoints.
     */
    public static final String URL_LOGIN_PAGE = HOST_URL + "/login/toLoginPage/";
    public static final String URL_LOGIN_PAGE_PHONE_NUMBER = HOST_URL + "/user/loginInit.html";
    public static final String URL_LOGIN_WX = HOST_URL + "/login/wechatLogin/v1/android";
    public static final String URL_REGISTER_PAGE = HOST_URL + "/user/registerInit.html";

    public static final String URL_HOT_ALBUM_LIST = HOST_URL + "/getHotAlbumPage/v1/android";
    public static final String URL_HOT_TRACK_LIST = HOST_URL + "/getHotTrackPage/v1/android";

    public static final String URL_CART_SHOW = HOST_URL + "/cart/showCart/v1/android";
    public static final String URL_DELETE_SHOW = HOST_URL + "/cart/deleteCarts/v1/android";
    public static final String URL_DELETE_ORDER = HOST_URL + "/order/deleteOrder/v1/android";
    public static final String URL_ORDER_SHOW = HOST_URL + "/order/showOrder/v2/android";
    /** 订单使用优惠券初始化 **/
    public static final String URL_COUPON_SELECT_INIT = HOST_URL + "/order/couponSelectInit/v1/android";

    /**
     * Creating and showing orders use v2 paths while the coupon and unfinished-order calls beside
     * them use v1, so each order step has its own version.
     */
    public static final String URL_CREATE_ORDER = HOST_URL + "/order/createOrder/v2/android";
    /** 继续未完成的订单 **/
    public static final String URL_UNFINISHEDORDER_SHOW = HOST_URL + "/order/continueUnfinishedOrder/v1/android";

    public static final String URL_PAID_GOODS_LIST = HOST_URL + "/myMusic/getPaidGoods/v2/android";
    public static final String URL_PAID_GOODS_DETAIL = HOST_URL + "/myMusic/albumDetail/v1/android";
    public static final String URL_LATEST_VERSION = HOST_URL + "/version/getLatestVersion/v1/android";
    public static final String URL_SHARE_OPTIONS = HOST_URL + "/config/getShareOptions/v1/android";
    public static final String URL_AREA_LIST = HOST_URL + "/areas/v1/android";
    public static final String URL_AREA_DETAIL = HOST_URL + "/areaAndAlbums/v1/android";
    /** 优惠券列表 **/
    public static final String URL_COUPON_LIST = HOST_URL + "/coupon/findCouponByUid/v1/android";
    /** 优惠券赠送活动列表 **/
    public static final String URL_COUPON_ACTIVITY_LIST= HOST_URL + "/activities/v1/android";
    /** 优惠券兑换 **/
    public static final String URL_COUPON_EXCHANGE = HOST_URL + "/coupon/exchangeCouponCode/v1/android";
    public static final String URL_COUPON_PRESENT = HOST_URL + "/coupon/couponPresent/v1/android";
    public static final String URL_CHANNEL = HOST_URL + "/channel/sendChannel/v1/android";
    public static final String URL_PV_PVLOG = HOST_URL + "/pv/pvlog/v1/android";

    public static final String URL_ADVERTISEMENT = HOST_URL + "/getAdvertisements/v1/android";
    public static final String URL_ARTIST_LIST = HOST_URL + "/getArtistPage/v1/android";
    public static final String URL_ARTIST_AND_ALBUM = HOST_URL + "/findArtistAndAlbums/v1/android";
    /**
     * uploadFeedbackInfo in BigDataRequestManager uses this as the upload target for a
     * FeedbackForm.
     */
    public static final String URL_UPLOAD_FEEDBACK = HOST_URL + "/settings/feedback/v1/android";
    public static final String URL_SHARE_ALBUM_KEY = HOST_URL + "/getShareAlbumKey/v1/android";
    public static final String URL_CACHE_DATA = HOST_URL + "/cache/cacheData/v1/android";
    public static final String URL_PUSH_MESSAGE = HOST_URL + "/pushMessage/getPushMessage/v1/android";
    /** 关注专辑 **/
    public static final String URL_FOLLOWED_ALBUM_FOLLOW = HOST_URL + "/albumFollow/v1/android";
    /** 取消关注专辑**/
    public static final String URL_FOLLOWED__ALBUM_UNFOLLOW = HOST_URL + "/albumUnfollow/v1/android";
    /** 关注列表 **/
    public static final String URL_FOLLOWED_LIST = HOST_URL + "/albumFollowedList/v1/android";
    /** 专辑是否已关注 **/
    public static final String URL_ALBUM_FOLLOWED_STATE = HOST_URL + "/isFollowed/v1/android";
    /** 最近发行专辑列表**/
    public static final String URL_LATEST_RELEASE_ALBUM_LIST= HOST_URL + "/latestReleaseAlbumList/v1/android";
    /** 发表专辑评论 **/
    public static final String URL_ALBUM_COMMENT_SAVE = HOST_URL + "/album/saveComment/v1/android";
    /** 专辑评论列表 **/
    public static final String URL_ALBUM_COMMENT_LIST = HOST_URL + "/album/findCommentsByAlbumId/v1/android";
    /** 邮箱验证码 **/
    public static final String URL_MAIL_GET_IMAGE = HOST_URL + "user/getImageAuthCode";
    /** 邮箱 刷新验证码 **/
    public static final String URL_MAIL_REFRESH = HOST_URL + "user/refreshImageAuthCode";


    /**
     * Not a full URL but a suffix that starts with a slash and ends in an open sign query
     * parameter, meant to be appended to a base address and followed by the signature value.
     */
    public static final String URL_SIGN = "/?sign=";

    /**
     * Each HEADER_ constant holds the header name itself; the exact text, including its case, is
     * what a request using it carries.
     */
    public static final String HEADER_IMEI = "imei";
    public static final String HEADER_SDK_NO = "sdkNo";
    public static final String HEADER_MODEL = "model";
    public static final String HEADER_MANUFACTURER = "manufacturer";

    /**
     * Parameter keys for request content. The key text does not always match the constant name:
     * CONTENT_CORP_ID is "corpid" and CONTENT_AREA_ID is "areaid", all lower case, so copy the
     * string rather than the name when matching a server field.
     */
    public static final String CONTENT_IMEI = "IMEI";
    public static final String CONTENT_PLATFORM = "platForm";
    public static final String CONTENT_PROD_NAME = "prodName";
    public static final String CONTENT_CORP_ID = "corpid";
    public static final String CONTENT_CATEGORY_ID = "categoryId";
    public static final String CONTENT_SUB_CATEGORY_ID = "subCategoryId";
    public static final String CONTENT_MESSAGE_ID = "messageId";
    public static final String CONTENT_ORDER_BY = "orderby";
    public static final String CONTENT_PAGE_NO = "pageNo";
    public static final String CONTENT_PAGE_SIZE = "pageSize";
    public static final String CONTENT_ALBUM_ID = "albumId";
    public static final String CONTENT_TYPE = "type";
    public static final String CONTENT_FROM_PAGE = "fromPage";
    public static final String CONTENT_CHANNEL = "channel";

    public static final String CONTENT_WX_PROVIDER = "provider";
    public static final String CONTENT_WX_CODE = "code";
    public static final String CONTENT_USER_ID = "sonySelectId";
    public static final String CONTENT_TOP_CATEGORY_ID = "topCategoryId";
    public static final String CONTENT_SEARCH_KEYWORD = "keyword";
    public static final String CONTENT_IS_CLIENT = "isClient";
    public static final String CONTENT_ARTIST_ID = "artistId";
    public static final String CONTENT_ORDER_ID = "orderId";
    public static final String CONTENT_AREA_ID = "areaid";
    public static final String CONTENT_COUPON_CODE = "couponCode";

    /**
     * Literal values to pair with the keys above; VALUE_IS_CLIENT_TRUE is the string "true", not a
     * boolean, so it goes into request content as text.
     */
    public static final String VALUE_FROM_PAGE_MORE = "MORE";
    public static final String VALUE_FROM_PAGE_INDEX = "INDEX";
    public static final String VALUE_PLATFORM_ANDROID = "ANDROID";
    public static final String VALUE_PV_LOG = "pv";
    public static final String VALUE_WX_PROVIDER = "wechat";
    public static final String VALUE_IS_CLIENT_TRUE = "true";
    /**
     * The only value here with mixed case and punctuation; any comparison against it has to match
     * that exact text.
     */
    public static final String VALUE_PROD_NAME_HIRES = "Hi-Res";
}
