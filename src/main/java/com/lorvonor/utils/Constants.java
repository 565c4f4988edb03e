/*
 * String constants, plus one int, grouped by prefix: HTTP_, INTENT_, BANNERTYPE_, SHARE_TYPE_,
 * MUSICTYPE_ and PROPERTY_, with ALBUM_ID and ALBUM_NAME unprefixed. Nothing is computed. Each is
 * a compile-time constant, so Java copies its literal into every class that uses it, and a changed
 * value takes effect there only after those classes are recompiled.
 */
package com.lorvonor.utils;

public class Constants {

    public static final String HTTP_PAGESIZE = "pageSize";

    public static final String HTTP_PAGENO = "pageNo";

    /**
     * HTTP_BITRATE and HTTP_BITRATE_L differ only in letter case; String keys compare
     * case-sensitively, so they name two different keys.
     */
    public static final String HTTP_BITRATE = "bitRate";
    public static final String HTTP_BITRATE_L = "bitrate";
    /**
     * The one int here, 20; every other member is a String.
     */
    public static final int HTTP_DEFAULT_PAGESIZE = 20;

    public static final String HTTP_SIZE = "size";

    public static final String HTTP_TYPE = "type";

    public static final String HTTP_TYPEID = "typeId";

    public static final String HTTP_ALBUMID = "albumId";

    public static final String HTTP_ORDERBY = "orderby";

    public static final String HTTP_CATEGORYID = "categoryId";

    public static final String HTTP_PID = "pId";

    public static final String HTTP_FORMAT = "format";

    public static final String HTTP_SEARCH_ARGUMENTS_KEY = "key";

    public static final String HTTP_SEARCH_ARGUMENTS_FILTER = "filter";

    public static final String HTTP_SEARCH_TYPE_ALBUM = "album";

    public static final String HTTP_SEARCH_TYPE_ARTIST = "artist";

    public static final String HTTP_SEARCH_TYPE_MUSIC = "track";

    public static final String HTTP_SEARCH_TYPE_SONGLIST = "songlist";

    public static final String HTTP_SEARCH_TYPE_ARTIST_QUERY = "artistQuery";

    public static final String HTTP_SEARCH_TYPE_ALL = "all";

    public static final String HTTP_MUSICLISTID = "musiclistId";

    public static final String HTTP_COMMENTID = "commentId";

    public static final String HTTP_MESSAGEID = "messageId";

    public static final String HTTP_BRANDID = "brandId";

    public static final String HTTP_ISTHUMBUP = "isThumbUp";

    public static final String HTTP_ISFOLLOW = "isFollow";

    public static final String HTTP_GRADE = "grade";

    public static final String HTTP_CONTENT = "content";

    public static final String HTTP_MUSICIDS = "musicIds";

    public static final String HTTP_MUSICLISTIDLIST = "musiclistIdList";

    public static final String HTTP_PLAYLISTID = "playlistId";

    public static final String HTTP_PLAYLISTIDLIST = "playlistIdList";

    public static final String HTTP_TITLE = "title";

    public static final String HTTP_DESCRIPTION = "description";

    public static final String HTTP_CORPORATIONID = "corporationId";

    public static final String HTTP_SUBID = "subId";

    public static final String HTTP_KEYWORD = "keyword";

    /**
     * Same value as INTENT_NAME, so a map or Intent keyed by either constant reads and writes the
     * same entry.
     */
    public static final String HTTP_NAME = "name";

    public static final String HTTP_PAYTYPE = "payType";

    public static final String HTTP_COUPONCODE = "couponCode";

    public static final String HTTP_COUPONID = "couponId";

    public static final String HTTP_ORDERID = "orderId";




    public static final String INTENT_NAME = "name";

    /**
     * Value is "title", shared with HTTP_TITLE and INTENT_COMMENT_TITLE; putting two of these into
     * one Intent keeps only the last value written.
     */
    public static final String INTENT_WEB_NAME = "title";

    public static final String INTENT_WEB_URL = "url";

    public static final String INTENT_CATEGORY_PARENTID = "category_parent_id";

    public static final String INTENT_CATEGORY_PARENTNAME = "category_parent_name";

    public static final String INTENT_CATEGORY_CHILDID = "category_child_id";

    public static final String INTENT_CATEGORY_CHILENAME = "category_child_name";

    public static final String INTENT_RANKING_CATEGORY_ID = "ranking_id";

    public static final String INTENT_RANKING_CATEGORY_NAME = "ranking_name";

    /**
     * Shares the value "type" with HTTP_TYPE.
     */
    public static final String INTENT_RANKING_CATEGORY_TYPE = "type";

    public static final String INTENT_MUSIC_ID = "musicId";

    public static final String INTENT_MUSIC_PROPERTY = "property";

    public static final String INTENT_MUSIC_DETAIL = "musicDetailBean";

    public static final String INTENT_MUSIC_ISFREE = "isFree";

    public static final String INTENT_MUSIC_ISLOCAL = "isLocal";

    public static final String INTENT_MUSIC_ISALLOWPLAY = "isAllowPlay";

    public static final String INTENT_ALBUM_DETAIL = "album_detail";

    public static final String INTENT_COMMENT_TITLE = "title";

    /**
     * INTENT_COMMENT_ICON and INTENT_ICON both hold "icon", and INTENT_COMMENT_ID is the plain
     * "id", so they collide with any other extra of the same name in one Intent.
     */
    public static final String INTENT_COMMENT_ICON = "icon";

    public static final String INTENT_COMMENT_ID = "id";

    public static final String INTENT_ICON = "icon";

    public static final String INTENT_MY_PLAYLIST_ID = "playListId";

    public static final String INTENT_MY_PLAYLIST_NAME = "playListName";

    public static final String INTENT_MY_PLAYLIST_ICON = "playListIcon";

    /**
     * Same value as HTTP_MUSICIDS.
     */
    public static final String INTENT_CREATE_SONGMENU_IDS = "musicIds";

    public static final String INTENT_SELECT_FAVOURITE = "isFavorite";

    public static final String INTENT_SONGMENU_ID = "songmenu_id";

    /**
     * Unlike the INTENT_ keys, these two carry no prefix and use snake_case values.
     */
    public static final String ALBUM_ID = "album_id";

    public static final String ALBUM_NAME = "album_name";

    public static final String INTENT_HOME_ISLATEST = "isLatestRelease";

    public static final String INTENT_MUSIC_CHANGE = "isNew";

    /**
     * Property values compare as exact, case-sensitive strings, so "hires" does not match "HiRes".
     */
    public static final String PROPERTY_360_RA = "360RA";
    public static final String PROPERTY_HIRES = "hires";


    public static final String BANNERTYPE_COUPON = "outsidecoupon";

    public static final String BANNERTYPE_ALBUM = "album";

    public static final String BANNERTYPE_MUSICLIST = "musiclist";

    public static final String BANNERTYPE_OTHER = "other";

    public static final String BANNERTYPE_360_RA_HOME = "360RAhome";

    /**
     * BANNERTYPE_DOWNLOAD and BANNERTYPE_DOWNLOAD_AREA are both "area", as is SHARE_TYPE_AREA; a
     * switch on a banner type string can hold only one of them as a case label, because duplicate
     * constant labels do not compile.
     */
    public static final String BANNERTYPE_DOWNLOAD = "area";

    public static final String BANNERTYPE_DOWNLOAD_AREA = "area";

    public static final String BANNERTYPE_DOWNLOAD_ALBUM = "downalbum";

    /**
     * "downalbum" above and "downloadAlbum" here are distinct values, and BANNERTYPE_AREA is
     * "streamingarea", not "area".
     */
    public static final String BANNERTYPE_ALBUM_DOWNLOAD = "downloadAlbum";

    public static final String BANNERTYPE_AREA = "streamingarea";




    public static final String SHARE_TYPE_MEMBER = "member";

    public static final String SHARE_TYPE_INVITE = "invite";


    /**
     * Share types reuse banner and search values: "musiclist", "album" and "track" equal
     * BANNERTYPE_MUSICLIST, BANNERTYPE_ALBUM and HTTP_SEARCH_TYPE_MUSIC, so comparing by value
     * cannot tell which group a string came from.
     */
    public static final String SHARE_TYPE_MUSICLIST = "musiclist";

    public static final String SHARE_TYPE_TRACK = "track";

    public static final String SHARE_TYPE_ALBUM = "album";

    public static final String SHARE_TYPE_AREA = "area";



    public static final String MUSICTYPE_DOWNLOAD = "download";

    public static final String MUSICTYPE_STREAMING = "streaming";
}
