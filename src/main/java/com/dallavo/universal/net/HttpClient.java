/*
 * Wraps a single Retrofit service built on OkHttp and Gson behind static methods, so screens fetch
 * and post data without holding a client themselves. Each method builds or takes a RequestBody,
 * passes it with the value AESUtils.hmacsha256 computes from it to the matching Api method, and
 * enqueues the call so the result reaches the caller's Callback later. Methods that take no body
 * skip that computed value. The shared state is the lazily created instance, so init must run
 * before any other static method. Variants with "Ia" in their names target separate Api endpoints,
 * and the ones that build their own body add the property field.
 */
package com.dallavo.universal.net;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.dallavo.universal.bean.AdverBean;
import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.BaseAlbumBean;
import com.dallavo.universal.bean.BaseBean;
import com.dallavo.universal.bean.BaseListDataBean;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.bean.BaseSongMenuBean;
import com.dallavo.universal.bean.CategoryAlbumBean;
import com.dallavo.universal.bean.CategoryBean;
import com.dallavo.universal.bean.ConversionCoupon;
import com.dallavo.universal.bean.DiscountCouponBean;
import com.dallavo.universal.bean.DraftBean;
import com.dallavo.universal.bean.FeedbackImage;
import com.dallavo.universal.bean.FollowBean;
import com.dallavo.universal.bean.FreeTrailBean;
import com.dallavo.universal.bean.HomeBean;
import com.dallavo.universal.bean.HotSearchBean;
import com.dallavo.universal.bean.HuaweiPayBean;
import com.dallavo.universal.bean.InviteBean;
import com.dallavo.universal.bean.LatestReleaseBean;
import com.dallavo.universal.bean.MessageBean;
import com.dallavo.universal.bean.MusicDetailBean;
import com.dallavo.universal.bean.OrderInfo;
import com.dallavo.universal.bean.OrderList;
import com.dallavo.universal.bean.OrderStatus;
import com.dallavo.universal.bean.PayBean;
import com.dallavo.universal.bean.PlayInfo;
import com.dallavo.universal.bean.PlayListBean;
import com.dallavo.universal.bean.RankingBean;
import com.dallavo.universal.bean.RankingDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.SMenuMusicBean;
import com.dallavo.universal.bean.SearchBean;
import com.dallavo.universal.bean.SearchFilterBean;
import com.dallavo.universal.bean.SegmentBean;
import com.dallavo.universal.bean.SongMenuBean;
import com.dallavo.universal.bean.SongMenuCategoryBean;
import com.dallavo.universal.bean.SongMenuComment;
import com.dallavo.universal.bean.StartUpListBean;
import com.dallavo.universal.bean.SuggestBean;
import com.dallavo.universal.bean.VipBean;
import com.dallavo.universal.bean.WXPayBean;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static facade over one lazily built Api proxy; every request method reads the instance field, so
 * none of them can run before init.
 */
public class HttpClient {

    /**
     * Volatile so that a thread reading it after init sees the fully built client with its api
     * field set; the double-checked locking in init depends on it.
     */
    private static volatile HttpClient instance;
    /**
     * Retrofit proxy created once in the constructor and never replaced; every static request
     * method goes through it.
     */
    private Api api;
    /**
     * Sent as the "property" field by the Ia methods that build their own body. It is public and
     * not final, so a reassignment changes what later calls send, for example "360RA" until
     * someone sets another value.
     */
    public static String PROPERTY_360_RA="360RA";

    /**
     * Private so the only way to build a client is through init, which keeps a single OkHttp
     * connection pool and a single Api proxy for the whole process.
     */
    private HttpClient() {

        // Only the connect timeout is set here, so read and write timeouts keep OkHttp's defaults.
        // Retrying on connection failure lets OkHttp quietly try again on a dropped or refused
        // connection before the callback sees an error.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Api.HOST is the base for every relative endpoint in Api, and the Gson converter turns
        // each JSON response into the bean type named in the callback's generic parameter.
        api = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(Api.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * 地址配置一定要加载此方法
     */
    public static void init() {
        // The first null check avoids taking the lock on every later call. The second check inside
        // the lock stops two threads that both saw null from building two clients. Calling init
        // again after success does nothing.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
    }

    /**
     * One of the few calls with no request body and no computed value; the Api method takes no
     * arguments at all.
     */
    public static void getStreamingHome(Callback<HomeBean> callback) {
        instance.api.getStreamingHome().enqueue(callback);
    }

    /**
     * The body holds only the property field. The hash is computed after the body is complete,
     * because it is derived from the body's contents at that moment.
     */
    public static void getIAHome(Callback<HomeBean> callback) {
        RequestBody body = RequestBody.create("property",PROPERTY_360_RA);
        instance.api.getIaHome(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * The free flag only picks the endpoint. For example, getSegment(5, cb, true) sends {indexId:
     * 5} to getFreeSegment, and false sends the same body to getSegment.
     */
    public static void getSegment(int indexId, Callback<SegmentBean> callback,boolean free) {
        RequestBody body = RequestBody.create("indexId", indexId);
        if(!free) {
            instance.api.getSegment(body, AESUtils.hmacsha256(body)).enqueue(callback);
        }else{
            instance.api.getFreeSegment(body, AESUtils.hmacsha256(body)).enqueue(callback);
        }
    }

    /**
     * Same endpoint choice as getSegment, but the body also carries property, so both Ia segment
     * endpoints receive indexId and property together.
     */
    public static void getIaSegment(int indexId, Callback<SegmentBean> callback,boolean free) {
        // Built with put rather than RequestBody.create because two fields are needed. Both puts
        // must come before hmacsha256 so the computed value covers both.
        RequestBody body = new RequestBody();
        body.put("indexId", indexId);
        body.put("property",PROPERTY_360_RA);
        if(!free) {
            instance.api.getIaSegment(body, AESUtils.hmacsha256(body)).enqueue(callback);
        }else{
            instance.api.getIaFreeSegment(body, AESUtils.hmacsha256(body)).enqueue(callback);
        }
    }

    /**
     * String.valueOf turns a null musicId into the text "null" instead of passing null on, so the
     * request is still sent and the server decides what to return.
     */
    public static void getMusicDetail(String musicId, Callback<MusicDetailBean> callback,boolean free) {
        RequestBody body = RequestBody.create("musicId", String.valueOf(musicId));
        if(!free) {
            instance.api.getMusicDetail(body, AESUtils.hmacsha256(body)).enqueue(callback);
        }else{
            instance.api.getFreeMusicDetail(body, AESUtils.hmacsha256(body)).enqueue(callback);
        }
    }

    /**
     * The two branches build different bodies. The paid branch sends only musicId, turned into
     * text by String.valueOf, while the free branch sends musicId as given plus property. A null
     * id therefore reaches the paid endpoint as "null" but reaches the free endpoint as a null
     * value.
     */
    public static void getIaMusicDetail(String musicId, Callback<MusicDetailBean> callback,boolean free) {
        if(!free) {
            RequestBody body = RequestBody.create("musicId", String.valueOf(musicId));
            instance.api.getIaMusicDetail(body, AESUtils.hmacsha256(body)).enqueue(callback);
        }else{
            RequestBody body = new RequestBody();
            body.put("musicId",musicId);
            body.put("property",PROPERTY_360_RA);
            instance.api.getIaFreeMusicDetail(body, AESUtils.hmacsha256(body)).enqueue(callback);
        }
    }

    /**
     * The caller builds the body, so whatever fields it needs must already be in it before this
     * call. It is forwarded unchanged to the Api method together with its computed value.
     */
    public static void getAlbunDetail(RequestBody body, Callback<AlbumDetailBean> callback) {
        instance.api.getAlbunDetail(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }
    public static void getIaAlbunDetail(RequestBody body, Callback<AlbumDetailBean> callback) {
        instance.api.getIaAlbunDetail(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * The non-Ia category call sends neither a body nor a computed value, whereas getIaTopCategory
     * below sends property and its hash.
     */
    public static void getTopCategory(Callback<CategoryBean> callback) {
        instance.api.getTopCategory().enqueue(callback);
    }


    public static void getIaTopCategory(Callback<CategoryBean> callback) {
        RequestBody body = RequestBody.create("property",PROPERTY_360_RA);
        instance.api.getIATopCategory(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Sends an empty RequestBody yet still passes a computed value for it. The same pattern
     * appears in getFreeTiralList, isVip, registerLoginDevice and cpUnSign.
     */
    public static void findUserPlaylistDetail(Callback<PlayListBean> callback) {
        RequestBody body = new RequestBody();
        instance.api.findUserPlaylistDetail(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Uploads a playlist as a multipart form with three parts: the cover image, the PlayInfo as
     * JSON, and sonySelectId. Unlike the other senders it passes no hmacsha256 value. icon and its
     * bitmap must be non-null, or compress throws a NullPointerException before anything is sent.
     */
    public static void saveUserPlaylist2(Map<String, Object> values, PlayInfo playInfo, String sonySelectId, FeedbackImage icon, Callback<BaseBean> callback){

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is re-encoded as JPEG at quality 50 fully in memory, so a large bitmap briefly
        // exists twice: once as pixels and once as the byte array.
        icon.getBitmap().compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        okhttp3.RequestBody imageBody = okhttp3.RequestBody.create(MediaType.parse("image/jpeg"), imageBytes);

        // The file name is the current epoch milliseconds plus ".jpeg". Two uploads in the same
        // millisecond would share a name; only the form field name "iconFile" is fixed.
        MultipartBody.Part iconPart = MultipartBody.Part.createFormData("iconFile", System.currentTimeMillis() + ".jpeg",  imageBody );


        Gson gson = new Gson();
        // Gson is given the type explicitly, so PlayInfo's declared fields are what get written.
        // The JSON is encoded as UTF-8 so non-ASCII titles survive as bytes.
        byte[] playlistBytes = gson.toJson(playInfo, PlayInfo.class).getBytes(StandardCharsets.UTF_8);
        MultipartBody.Part infoPart  = MultipartBody.Part.createFormData("userPlaylist", "userPlaylist", okhttp3.RequestBody.create(MediaType.parse("application/json"), playlistBytes));

        // sonySelectId is sent as its own form part whose field name and file name are both
        // "sonySelectId".
        MultipartBody.Part selectPart  = MultipartBody.Part.createFormData("sonySelectId", "sonySelectId", okhttp3.RequestBody.create(MediaType.parse(""), sonySelectId));

        // The parts are passed in the order of the Api method's parameters: select, info, then
        // icon. Reordering them here would mismatch the annotated parameters.
        instance.api.saveUserPlaylist2(selectPart,infoPart,iconPart).enqueue(callback);
    }

    /**
     * The JSON-body way to save a playlist, which, unlike saveUserPlaylist2, carries a computed
     * value and no image.
     */
    public static void saveUserPlaylist(RequestBody body, Callback<BaseBean> callback) {
        instance.api.saveUserPlaylist(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Follow and favorite calls answer with FollowBean rather than BaseBean; the same holds for
     * saveAlbumFollow and favoriteSongMenu.
     */
    public static void saveMusicFollow(RequestBody body, Callback<FollowBean> callback) {
        instance.api.saveMusicFollow(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void saveAlbumFollow(RequestBody body, Callback<FollowBean> callback) {
        instance.api.saveAlbumFollow(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getHotKeywords(Callback<HotSearchBean> callback) {
        instance.api.getHotKeywords().enqueue(callback);
    }

    public static void getIaHotKeywords(Callback<HotSearchBean> callback) {
        RequestBody body = RequestBody.create("property",PROPERTY_360_RA);

        instance.api.getIaHotKeywords(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }



    /**
     * Suggestion lookups come in three endpoints, plain, Ia and download, that share one result
     * type; the caller's body picks the query.
     */
    public static void getSuggest(RequestBody body, Callback<SuggestBean> callback) {
        instance.api.getSuggest(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getIaSuggest(RequestBody body, Callback<SuggestBean> callback) {
        instance.api.getIaSuggest(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }
    /**
     * Forwards to the Api method spelled getDownlodSuggest; the wrapper name and the Api name
     * differ only in spelling.
     */
    public static void getDownloadSuggest(RequestBody body, Callback<SuggestBean> callback) {
        instance.api.getDownlodSuggest(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Search and searchIa share SearchBean, so one result handler can serve both modes.
     */
    public static void search(RequestBody body, Callback<SearchBean> callback) {
        instance.api.search(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void searchIa(RequestBody body, Callback<SearchBean> callback) {
        instance.api.searchIa(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getFilterData(RequestBody body, Callback<SearchFilterBean> callback) {
        instance.api.getFilterData(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getIaFilterData(RequestBody body, Callback<SearchFilterBean> callback) {
        instance.api.getIaFilterData(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * No body or computed value here, whereas getIaMoreCorporationData below builds a body with
     * property.
     */
    public static void getMoreCorporationData(Callback<SearchFilterBean> callback) {
        instance.api.getMoreCorporationData().enqueue(callback);
    }

    public static void getIaMoreCorporationData(Callback<SearchFilterBean> callback) {
        RequestBody body =  RequestBody.create("property",PROPERTY_360_RA);
        instance.api.getIaMoreCorporationData(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }



    /**
     * The three favorite lists share the BaseListDataBean wrapper, and only the item type differs:
     * music, album or song menu.
     */
    public static void getFavoriteMusic(RequestBody body, Callback<BaseListDataBean<BaseMusicBean>> callback) {
        instance.api.getFavoriteMusic(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }
    public static void getFavoriteAlbum(RequestBody body, Callback<BaseListDataBean<BaseAlbumBean>> callback) {
        instance.api.getFavoriteAlbum(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }
    public static void getFavoriteSongMenu(RequestBody body, Callback<BaseListDataBean<BaseSongMenuBean>> callback) {
        instance.api.getFavoriteSongMenu(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Playlist reads and writes below all take a body built by the caller and answer with
     * PlayListBean, a list of BaseMusicBean, or BaseBean.
     */
    public static void getPlayList(RequestBody body, Callback<PlayListBean> callback) {
        instance.api.getPlayList(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getUserPlayListMusic(RequestBody body, Callback<BaseListDataBean<BaseMusicBean>> callback) {
        instance.api.getUserPlayListMusic(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void savePlayList(RequestBody body, Callback<BaseBean> callback) {
        instance.api.savePlayList(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void deletePlayList(RequestBody body, Callback<BaseBean> callback) {
        instance.api.deletePlayList(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void deleteFavorite(RequestBody body, Callback<BaseBean> callback) {
        instance.api.deleteFavorite(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * The Ia song menu category call comes first, and the plain one follows. Both forward the
     * caller's body unchanged.
     */
    public static void getIaSongMenuCategory(RequestBody body, Callback<SongMenuCategoryBean> callback) {
        instance.api.getIaSongMenuCategory(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getSongMenuCategory(RequestBody body, Callback<SongMenuCategoryBean> callback) {
        instance.api.getSongMenuCategory(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getSongMenuByCategoryId(RequestBody body, Callback<SongMenuBean> callback) {
        instance.api.getSongMenuByCategoryId(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getSongMenuByRecommended(RequestBody body, Callback<SongMenuBean> callback) {
        instance.api.getSongMenuRecommended(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getIaSongMenuByRecommended(RequestBody body, Callback<SongMenuBean> callback) {
        instance.api.getIaSongMenuRecommended(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Song menu detail returns SMenuMusicBean, while comment reads for song menus, albums and
     * rankings all return SongMenuComment.
     */
    public static void getSongMenuDetail(RequestBody body, Callback<SMenuMusicBean> callback) {
        instance.api.getSongMenuDetail(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getSongMenuComment(RequestBody body, Callback<SongMenuComment> callback) {
        instance.api.getSongMenuComment(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void commentSongMenu(RequestBody body, Callback<BaseBean> callback) {
        instance.api.commentSongMenu(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void commentAlbum(RequestBody body, Callback<BaseBean> callback) {
        instance.api.commentAlbum(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getAlbumComment(RequestBody body, Callback<SongMenuComment> callback) {
        instance.api.getAlbumComment(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void favoriteSongMenu(RequestBody body, Callback<FollowBean> callback) {
        instance.api.favoriteSongMenu(body, AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Coupon calls: getDiscountCoupon and getExperienceCoupon both return DiscountCouponBean,
     * conversionCoupon returns ConversionCoupon, and unbindCoupon returns only BaseBean.
     */
    public static void getDiscountCoupon(RequestBody body, Callback<DiscountCouponBean> callback) {
        instance.api.getDiscountCoupon(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void unbindCoupon(RequestBody body, Callback<BaseBean> callback) {
        instance.api.unbindCoupon(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }


    public static void getExperienceCoupon(RequestBody body, Callback<DiscountCouponBean> callback) {
        instance.api.getExperienceCoupon(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void conversionCoupon(RequestBody body, Callback<ConversionCoupon> callback) {
        instance.api.conversionCoupon(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Category albums, rankings, ranking details, latest releases and recommended albums each come
     * in a plain and an Ia variant with the same body and result type.
     */
    public static void getAlbumByCategoryId(RequestBody body, Callback<CategoryAlbumBean> callback) {
        instance.api.getAlbumByCategoryId(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }
    public static void getIaAlbumByCategoryId(RequestBody body, Callback<CategoryAlbumBean> callback) {
        instance.api.getIaAlbumByCategoryId(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getRanking(RequestBody body, Callback<RankingBean> callback) {
        instance.api.getRanking(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }
    public static void getIaRanking(RequestBody body, Callback<RankingBean> callback) {
        instance.api.getIaRanking(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getRankingDetail(RequestBody body, Callback<RankingDetailBean> callback) {
        instance.api.getRankingDetail(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }
    public static void getIaRankingDetail(RequestBody body, Callback<RankingDetailBean> callback) {
        instance.api.getIaRankingDetail(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getRankingComment(RequestBody body, Callback<SongMenuComment> callback) {
        instance.api.getRankingComment(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void commentRanking(RequestBody body, Callback<BaseBean> callback) {
        instance.api.commentRanking(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getLatestRelease(RequestBody body, Callback<LatestReleaseBean> callback) {
        instance.api.getLatestRelease(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }
    public static void getIaLatestRelease(RequestBody body, Callback<LatestReleaseBean> callback) {
        instance.api.getIaLatestRelease(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Recommended albums are parsed into LatestReleaseBean, the same type as getLatestRelease, so
     * one list handler can display both.
     */
    public static void getMoreRecpmmendAlbum(RequestBody body, Callback<LatestReleaseBean> callback) {
        instance.api.getMoreRecpmmendAlbum(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }
    public static void getIaMoreRecpmmendAlbum(RequestBody body, Callback<LatestReleaseBean> callback) {
        instance.api.getIaMoreRecpmmendAlbum(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * The only method whose endpoint path comes from the caller. The computed value is appended to
     * it as a sign query parameter instead of being passed as its own argument.
     */
    public static void thumbComment(RequestBody body, String url,Callback<BaseBean> callback) {
        // Plain concatenation: a url of "comment/thumb" becomes "comment/thumb?sign=" followed by
        // the value. A url that already holds a query string would end up with a second question
        // mark.
        instance.api.thumbComment(body,url+"?sign="+AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void activiateCoupon(RequestBody body, Callback<BaseBean> callback) {
        instance.api.activiateCoupon(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Despite the generic name, this forwards to the Api method getAliPayData and answers with
     * PayBean. The WeChat and Huawei variants below have their own bean types.
     */
    public static void getOrderPayData(RequestBody body, Callback<PayBean> callback) {
        instance.api.getAliPayData(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getWxPayData(RequestBody body, Callback<WXPayBean> callback) {
        instance.api.getWxPayData(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getHuaweiPayData(RequestBody body, Callback<HuaweiPayBean> callback) {
        instance.api.getHuaweiPayData(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Message calls: getMessages reads the list into MessageBean, while delMessages and
     * updateMessageStatus report only through BaseBean.
     */
    public static void getMessages(RequestBody body, Callback<MessageBean> callback) {
        instance.api.getMessages(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void delMessages(RequestBody body, Callback<BaseBean> callback) {
        instance.api.delMessages(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void updateMessageStatus(RequestBody body, Callback<BaseBean> callback) {
        instance.api.updateMessageStatus(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Builds an empty body and forwards it to the Api method freeTiral; the result type is
     * FreeTrailBean.
     */
    public static void getFreeTiralList(Callback<FreeTrailBean> callback) {
        RequestBody body = new RequestBody();
        instance.api.freeTiral(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Builds an empty body, so the call itself carries no user field; the result is parsed into
     * VipBean.
     */
    public static void isVip(Callback<VipBean> callback) {
        RequestBody body = new RequestBody();
        instance.api.isVip(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Like getStreamingHome and getStartUpPage, this sends no body and no computed value.
     */
    public static void isOpenInvite(Callback<InviteBean> callback) {
        instance.api.isOpenInvite().enqueue(callback);
    }

    /**
     * Recording calls, putMusicRecoder, putRecord and putClickRecord, forward caller bodies and
     * report only through BaseBean.
     */
    public static void putMusicRecoder(RequestBody body, Callback<BaseBean> callback){
        instance.api.putMusicRecoder(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Builds an empty body; the request carries nothing beyond that body and its computed value.
     */
    public static void registerLoginDevice(Callback<BaseBean> callback){
        RequestBody body = new RequestBody();
        instance.api.registerLoginDevice(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void cancelOrder(RequestBody body, Callback<BaseBean> callback) {
        instance.api.cancelOrder(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void putRecord(RequestBody body, Callback<BaseBean> callback) {
        instance.api.putRecord(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void putClickRecord(RequestBody body, Callback<BaseBean> callback) {
        instance.api.putClickRecord(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * verifySongMenu answers with DraftBean, while createSongMenu answers only with BaseBean.
     */
    public static void verifySongMenu(RequestBody body, Callback<DraftBean> callback) {
        instance.api.verifySongMenu(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void createSongMenu(RequestBody body, Callback<BaseBean> callback) {
        instance.api.createSongMenu(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void deleteUserTrack(RequestBody body, Callback<BaseBean> callback) {
        instance.api.deleteUserTrack(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getStartUpPage(Callback<StartUpListBean> callback) {
        instance.api.getStartUpPage().enqueue(callback);
    }

    /**
     * QR code creation returns PayBean, the same type as getOrderPayData.
     */
    public static void createQrcode(RequestBody body, Callback<PayBean> callback) {
        instance.api.createQrcode(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getAdver(RequestBody body, Callback<AdverBean> callback) {
        instance.api.getAdver(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void readAdver(RequestBody body, Callback<BaseBean> callback) {
        instance.api.readAdver(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getOrderInfo(RequestBody body, Callback<OrderInfo> callback) {
        instance.api.getOrderInfo(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Forwards to the Api method spelled getOrderSatus. The download variant below uses
     * getDownOrderStatus but returns the same OrderStatus type.
     */
    public static void getOrderStatus(RequestBody body, Callback<OrderStatus> callback) {
        instance.api.getOrderSatus(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void getDownOrderStatus(RequestBody body, Callback<OrderStatus> callback) {
        instance.api.getDownOrderStatus(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void cancelAccount(RequestBody body, Callback<BaseBean> callback) {
        instance.api.cancelAccount(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void sendMailVerify(RequestBody body, Callback<BaseBean> callback) {
        instance.api.sendMailVerify(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Builds an empty body; the request carries nothing beyond that body and its computed value.
     */
    public static void cpUnSign(Callback<BaseBean> callback) {
        RequestBody body = new RequestBody();
        instance.api.cpUnSign(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    public static void findOrder(RequestBody body, Callback<OrderList> callback) {
        instance.api.findOrder(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Forwards to the Api method sortUserPlayList; the caller's body must already hold the new
     * order.
     */
    public static void sortPlayList(RequestBody body, Callback<BaseBean> callback) {
        instance.api.sortUserPlayList(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }
    /**
     * Fire-and-forget: the caller passes no callback and gets no result. Any response is
     * discarded, because the anonymous callback's onSuccess is empty.
     */
    public static void syncMemberOrderAndSign(String orderId) {
        RequestBody body = new RequestBody();
        body.put("orderId",orderId);
        // Only onSuccess is overridden, so any other outcome goes to whatever the Callback type
        // does by default.
        instance.api.syncMemberOrderAndSign(body,AESUtils.hmacsha256(body)).enqueue(new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {

            }
        });
    }
    /**
     * The cid is put into the body before the hash is computed, so the value covers it.
     */
    public static void setPushCid(String cid,Callback<BaseBean> callback) {
        RequestBody body = new RequestBody();
        body.put("cid",cid);
        instance.api.setPushCid(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }

    /**
     * Sends the same single-field body shape as setPushCid, with cid as the only field, but to the
     * logout endpoint.
     */
    public static void logout(String cid,Callback<BaseBean> callback) {
        RequestBody body = new RequestBody();
        body.put("cid",cid);
        instance.api.logout(body,AESUtils.hmacsha256(body)).enqueue(callback);
    }




}
