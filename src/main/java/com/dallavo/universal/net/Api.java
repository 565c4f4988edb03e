package com.dallavo.universal.net;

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
import com.dallavo.universal.bean.PlayListBean;
import com.dallavo.universal.bean.RankingBean;
import com.dallavo.universal.bean.RankingDetailBean;
import com.dallavo.universal.bean.RequestBody;
import com.dallavo.universal.bean.ResponseBean;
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

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The streaming backend. HOST and SHARE_HOST are settings (system properties "dallavo.api.host" and
 * "dallavo.share.host"); by default they point at the local stand-in backend on this machine. Each
 * call posts the signed RequestBody to "streaming/<name>/v1/android" with the signature as the
 * "sign" query parameter; the six calls without arguments are plain GETs.
 */
public interface Api {
    String HOST = System.getProperty("dallavo.api.host", "http://127.0.0.1:18080/");
    String SHARE_HOST = System.getProperty("dallavo.share.host", "http://127.0.0.1:18080");

    @POST("streaming/activiateCoupon/v1/android")
    Call<ResponseBean<BaseBean>> activiateCoupon(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/cancelAccount/v1/android")
    Call<ResponseBean<BaseBean>> cancelAccount(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/cancelOrder/v1/android")
    Call<ResponseBean<BaseBean>> cancelOrder(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/commentAlbum/v1/android")
    Call<ResponseBean<BaseBean>> commentAlbum(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/commentRanking/v1/android")
    Call<ResponseBean<BaseBean>> commentRanking(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/commentSongMenu/v1/android")
    Call<ResponseBean<BaseBean>> commentSongMenu(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/conversionCoupon/v1/android")
    Call<ResponseBean<ConversionCoupon>> conversionCoupon(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/cpUnSign/v1/android")
    Call<ResponseBean<BaseBean>> cpUnSign(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/createQrcode/v1/android")
    Call<ResponseBean<PayBean>> createQrcode(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/createSongMenu/v1/android")
    Call<ResponseBean<BaseBean>> createSongMenu(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/delMessages/v1/android")
    Call<ResponseBean<BaseBean>> delMessages(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/deleteFavorite/v1/android")
    Call<ResponseBean<BaseBean>> deleteFavorite(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/deletePlayList/v1/android")
    Call<ResponseBean<BaseBean>> deletePlayList(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/deleteUserTrack/v1/android")
    Call<ResponseBean<BaseBean>> deleteUserTrack(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/favoriteSongMenu/v1/android")
    Call<ResponseBean<FollowBean>> favoriteSongMenu(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/findOrder/v1/android")
    Call<ResponseBean<OrderList>> findOrder(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/findUserPlaylistDetail/v1/android")
    Call<ResponseBean<PlayListBean>> findUserPlaylistDetail(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/freeTiral/v1/android")
    Call<ResponseBean<FreeTrailBean>> freeTiral(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getAdver/v1/android")
    Call<ResponseBean<AdverBean>> getAdver(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getAlbumByCategoryId/v1/android")
    Call<ResponseBean<CategoryAlbumBean>> getAlbumByCategoryId(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getAlbumComment/v1/android")
    Call<ResponseBean<SongMenuComment>> getAlbumComment(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getAlbunDetail/v1/android")
    Call<ResponseBean<AlbumDetailBean>> getAlbunDetail(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getAliPayData/v1/android")
    Call<ResponseBean<PayBean>> getAliPayData(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getDiscountCoupon/v1/android")
    Call<ResponseBean<DiscountCouponBean>> getDiscountCoupon(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getDownOrderStatus/v1/android")
    Call<ResponseBean<OrderStatus>> getDownOrderStatus(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getDownlodSuggest/v1/android")
    Call<ResponseBean<SuggestBean>> getDownlodSuggest(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getExperienceCoupon/v1/android")
    Call<ResponseBean<DiscountCouponBean>> getExperienceCoupon(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getFavoriteAlbum/v1/android")
    Call<ResponseBean<BaseListDataBean<BaseAlbumBean>>> getFavoriteAlbum(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getFavoriteMusic/v1/android")
    Call<ResponseBean<BaseListDataBean<BaseMusicBean>>> getFavoriteMusic(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getFavoriteSongMenu/v1/android")
    Call<ResponseBean<BaseListDataBean<BaseSongMenuBean>>> getFavoriteSongMenu(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getFilterData/v1/android")
    Call<ResponseBean<SearchFilterBean>> getFilterData(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getFreeMusicDetail/v1/android")
    Call<ResponseBean<MusicDetailBean>> getFreeMusicDetail(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getFreeSegment/v1/android")
    Call<ResponseBean<SegmentBean>> getFreeSegment(@Body RequestBody body, @Query("sign") String sign);

    @GET("streaming/getHotKeywords/v1/android")
    Call<ResponseBean<HotSearchBean>> getHotKeywords();

    @POST("streaming/getHuaweiPayData/v1/android")
    Call<ResponseBean<HuaweiPayBean>> getHuaweiPayData(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIATopCategory/v1/android")
    Call<ResponseBean<CategoryBean>> getIATopCategory(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaAlbumByCategoryId/v1/android")
    Call<ResponseBean<CategoryAlbumBean>> getIaAlbumByCategoryId(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaAlbunDetail/v1/android")
    Call<ResponseBean<AlbumDetailBean>> getIaAlbunDetail(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaFilterData/v1/android")
    Call<ResponseBean<SearchFilterBean>> getIaFilterData(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaFreeMusicDetail/v1/android")
    Call<ResponseBean<MusicDetailBean>> getIaFreeMusicDetail(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaFreeSegment/v1/android")
    Call<ResponseBean<SegmentBean>> getIaFreeSegment(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaHome/v1/android")
    Call<ResponseBean<HomeBean>> getIaHome(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaHotKeywords/v1/android")
    Call<ResponseBean<HotSearchBean>> getIaHotKeywords(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaLatestRelease/v1/android")
    Call<ResponseBean<LatestReleaseBean>> getIaLatestRelease(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaMoreCorporationData/v1/android")
    Call<ResponseBean<SearchFilterBean>> getIaMoreCorporationData(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaMoreRecpmmendAlbum/v1/android")
    Call<ResponseBean<LatestReleaseBean>> getIaMoreRecpmmendAlbum(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaMusicDetail/v1/android")
    Call<ResponseBean<MusicDetailBean>> getIaMusicDetail(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaRanking/v1/android")
    Call<ResponseBean<RankingBean>> getIaRanking(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaRankingDetail/v1/android")
    Call<ResponseBean<RankingDetailBean>> getIaRankingDetail(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaSegment/v1/android")
    Call<ResponseBean<SegmentBean>> getIaSegment(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaSongMenuCategory/v1/android")
    Call<ResponseBean<SongMenuCategoryBean>> getIaSongMenuCategory(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaSongMenuRecommended/v1/android")
    Call<ResponseBean<SongMenuBean>> getIaSongMenuRecommended(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getIaSuggest/v1/android")
    Call<ResponseBean<SuggestBean>> getIaSuggest(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getLatestRelease/v1/android")
    Call<ResponseBean<LatestReleaseBean>> getLatestRelease(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getMessages/v1/android")
    Call<ResponseBean<MessageBean>> getMessages(@Body RequestBody body, @Query("sign") String sign);

    @GET("streaming/getMoreCorporationData/v1/android")
    Call<ResponseBean<SearchFilterBean>> getMoreCorporationData();

    @POST("streaming/getMoreRecpmmendAlbum/v1/android")
    Call<ResponseBean<LatestReleaseBean>> getMoreRecpmmendAlbum(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getMusicDetail/v1/android")
    Call<ResponseBean<MusicDetailBean>> getMusicDetail(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getOrderInfo/v1/android")
    Call<ResponseBean<OrderInfo>> getOrderInfo(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getOrderSatus/v1/android")
    Call<ResponseBean<OrderStatus>> getOrderSatus(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getPlayList/v1/android")
    Call<ResponseBean<PlayListBean>> getPlayList(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getRanking/v1/android")
    Call<ResponseBean<RankingBean>> getRanking(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getRankingComment/v1/android")
    Call<ResponseBean<SongMenuComment>> getRankingComment(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getRankingDetail/v1/android")
    Call<ResponseBean<RankingDetailBean>> getRankingDetail(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getSegment/v1/android")
    Call<ResponseBean<SegmentBean>> getSegment(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getSongMenuByCategoryId/v1/android")
    Call<ResponseBean<SongMenuBean>> getSongMenuByCategoryId(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getSongMenuCategory/v1/android")
    Call<ResponseBean<SongMenuCategoryBean>> getSongMenuCategory(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getSongMenuComment/v1/android")
    Call<ResponseBean<SongMenuComment>> getSongMenuComment(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getSongMenuDetail/v1/android")
    Call<ResponseBean<SMenuMusicBean>> getSongMenuDetail(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getSongMenuRecommended/v1/android")
    Call<ResponseBean<SongMenuBean>> getSongMenuRecommended(@Body RequestBody body, @Query("sign") String sign);

    @GET("streaming/getStartUpPage/v1/android")
    Call<ResponseBean<StartUpListBean>> getStartUpPage();

    @GET("streaming/getStreamingHome/v1/android")
    Call<ResponseBean<HomeBean>> getStreamingHome();

    @POST("streaming/getSuggest/v1/android")
    Call<ResponseBean<SuggestBean>> getSuggest(@Body RequestBody body, @Query("sign") String sign);

    @GET("streaming/getTopCategory/v1/android")
    Call<ResponseBean<CategoryBean>> getTopCategory();

    @POST("streaming/getUserPlayListMusic/v1/android")
    Call<ResponseBean<BaseListDataBean<BaseMusicBean>>> getUserPlayListMusic(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/getWxPayData/v1/android")
    Call<ResponseBean<WXPayBean>> getWxPayData(@Body RequestBody body, @Query("sign") String sign);

    @GET("streaming/isOpenInvite/v1/android")
    Call<ResponseBean<InviteBean>> isOpenInvite();

    @POST("streaming/isVip/v1/android")
    Call<ResponseBean<VipBean>> isVip(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/logout/v1/android")
    Call<ResponseBean<BaseBean>> logout(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/putClickRecord/v1/android")
    Call<ResponseBean<BaseBean>> putClickRecord(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/putMusicRecoder/v1/android")
    Call<ResponseBean<BaseBean>> putMusicRecoder(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/putRecord/v1/android")
    Call<ResponseBean<BaseBean>> putRecord(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/readAdver/v1/android")
    Call<ResponseBean<BaseBean>> readAdver(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/registerLoginDevice/v1/android")
    Call<ResponseBean<BaseBean>> registerLoginDevice(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/saveAlbumFollow/v1/android")
    Call<ResponseBean<FollowBean>> saveAlbumFollow(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/saveMusicFollow/v1/android")
    Call<ResponseBean<FollowBean>> saveMusicFollow(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/savePlayList/v1/android")
    Call<ResponseBean<BaseBean>> savePlayList(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/saveUserPlaylist/v1/android")
    Call<ResponseBean<BaseBean>> saveUserPlaylist(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/search/v1/android")
    Call<ResponseBean<SearchBean>> search(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/searchIa/v1/android")
    Call<ResponseBean<SearchBean>> searchIa(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/sendMailVerify/v1/android")
    Call<ResponseBean<BaseBean>> sendMailVerify(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/setPushCid/v1/android")
    Call<ResponseBean<BaseBean>> setPushCid(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/sortUserPlayList/v1/android")
    Call<ResponseBean<BaseBean>> sortUserPlayList(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/syncMemberOrderAndSign/v1/android")
    Call<ResponseBean<BaseBean>> syncMemberOrderAndSign(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/unbindCoupon/v1/android")
    Call<ResponseBean<BaseBean>> unbindCoupon(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/updateMessageStatus/v1/android")
    Call<ResponseBean<BaseBean>> updateMessageStatus(@Body RequestBody body, @Query("sign") String sign);

    @POST("streaming/verifySongMenu/v1/android")
    Call<ResponseBean<DraftBean>> verifySongMenu(@Body RequestBody body, @Query("sign") String sign);

    /** The path comes from the caller, with the signature already in its query. */
    @POST
    Call<ResponseBean<BaseBean>> thumbComment(@Body RequestBody body, @Url String url);

    @Multipart
    @POST("streaming/saveUserPlaylist2/v1/android")
    Call<ResponseBean<BaseBean>> saveUserPlaylist2(@Part MultipartBody.Part sonySelectId, @Part MultipartBody.Part userPlaylist, @Part MultipartBody.Part iconFile);
}
