/*
 * Turns each server endpoint the app uses into one method that builds a JSON request body, creates
 * a Gson TypeToken for the expected reply, and passes both to jsonHttpRequest. That helper sends
 * the body through one JSON request object, which the constructor gets from HRMHttpRequestFactory.
 * It parses the raw reply string into the token's type with JSONUtils and routes success, failure
 * and error to the caller's callback. The class also registers itself as that request object's
 * interceptor and supplies onGetResponseString, which returns true only when a reply parses and
 * its result code is "1". Every request method returns nothing, and results arrive only through
 * the callback; cancelJsonHRMRequest cancels everything pending on the shared request object.
 */
package com.dallavo.models;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dallavo.models.db.bean.AlbumCommentInfo;
import com.dallavo.models.db.bean.OrderWithCoupons;
import com.dallavo.models.db.bean.PostCartGoods;
import com.dallavo.models.db.bean.PostOrder;
import com.dallavo.models.http.bean.ActivePromotionZoneDetailContent;
import com.dallavo.models.http.bean.ActivePromotionZoneListContent;
import com.dallavo.models.http.bean.AlbumCategoryListContent;
import com.dallavo.models.http.bean.AlbumCorpListContent;
import com.dallavo.models.http.bean.AlbumDetailContent;
import com.dallavo.models.http.bean.AlbumDetailPlusContent;
import com.dallavo.models.http.bean.AlbumFollowStateContent;
import com.dallavo.models.http.bean.AlbumShareKeyContent;
import com.dallavo.models.http.bean.AlbumSubCategoryListContent;
import com.dallavo.models.http.bean.AreaDetailContent;
import com.dallavo.models.http.bean.AreaListContent;
import com.dallavo.models.http.bean.ArtistAlbumListContent;
import com.dallavo.models.http.bean.ArtistAndAlbumListContent;
import com.dallavo.models.http.bean.ArtistListContent;
import com.dallavo.models.http.bean.BannerListContent;
import com.dallavo.models.http.bean.CacheDataContent;
import com.dallavo.models.http.bean.CartContent;
import com.dallavo.models.http.bean.CategoryAlbumListContent;
import com.dallavo.models.http.bean.CommentListContent;
import com.dallavo.models.http.bean.CouponActivityListContent;
import com.dallavo.models.http.bean.CouponContent;
import com.dallavo.models.http.bean.CouponWithGoodsContent;
import com.dallavo.models.http.bean.DiscoveryAlbumListContent;
import com.dallavo.models.http.bean.FollowedListContent;
import com.dallavo.models.http.bean.FreeTrialListContent;
import com.dallavo.models.http.bean.HiresAreaDetailContent;
import com.dallavo.models.http.bean.HotAlbumListContent;
import com.dallavo.models.http.bean.HotKeywordContent;
import com.dallavo.models.http.bean.HotTrackListContent;
import com.dallavo.models.http.bean.LatestAlbumListContent;
import com.dallavo.models.http.bean.LatestVersionContent;
import com.dallavo.models.http.bean.LoginPlatformListContent;
import com.dallavo.models.http.bean.MyMusicContent;
import com.dallavo.models.http.bean.MyMusicDetailContent;
import com.dallavo.models.http.bean.OrderContent;
import com.dallavo.models.http.bean.OrderInfoContent;
import com.dallavo.models.http.bean.PVLog;
import com.dallavo.models.http.bean.RecommendedAlbumListContent;
import com.dallavo.models.http.bean.SearchResultContent;
import com.dallavo.models.http.bean.PushMessageContent;
import com.dallavo.models.http.bean.ShareOptionsContent;
import com.dallavo.models.http.bean.SimilarAlbumListContent;
import com.dallavo.models.http.bean.TheLatestAlbumListContent;
import com.dallavo.models.http.bean.UserContent;
import com.dallavo.network.HRMHttpRequestFactory;
import com.dallavo.network.HRMRequestAbstract;
import com.dallavo.network.HRMRequestAbstract.HRMRequestCallback;
import com.dallavo.network.HRMRequestAbstract.HRMRequestInterceptor;
import com.dallavo.universal.bean.FollowBean;
import com.dallavo.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HRMRequestInterceptor so the shared request object can consult this instance through
 * the hook methods at the end of the class.
 */
public class DataRequestManager implements HRMRequestInterceptor {

    String errorMsg = "";
    /**
     * Holds the application context, never the Context passed in, so a long-lived manager does not
     * keep an Activity alive.
     */
    private Context mContext;
    /**
     * One request object shared by every request method of this instance; it is created once in
     * the constructor and not replaced afterwards.
     */
    private HRMRequestAbstract jsonHRMRequest;

    public DataRequestManager(Context context) {
        // getApplicationContext is used because this object may outlive the screen that built it;
        // keeping an Activity here would hold that Activity in memory after it is destroyed.
        mContext = context.getApplicationContext();
        // Asks the factory for its JSON-exchange request type, so every method here sends a
        // JSONObject body and gets a raw JSON string back.
        jsonHRMRequest = HRMHttpRequestFactory.getInstance(mContext).creatorHRMRequest(HRMHttpRequestFactory.JSON_EXCHANGE_HTTP_REQUEST);
        // Registers this instance as the interceptor before any request can be issued, because the
        // request methods can only run after the constructor returns.
        jsonHRMRequest.setHRMRequestInterceptor(this);
    }

    /**
     * Cancels all requests pending on the shared request object, not only those of one method, so
     * it affects every call started through this instance.
     */
    public void cancelJsonHRMRequest() {
        if (jsonHRMRequest != null) {
            jsonHRMRequest.cancelAllRequests();
        }
    }

    /**
     * Generic bridge used by nearly every request method: the caller's typed callback is wrapped
     * in a String callback, and the raw reply is converted only on success. The TypeToken carries
     * the full generic type, for example BaseHttpResponse<CartContent>, which Java would otherwise
     * erase at runtime, so Gson knows which nested content class to build.
     */
    private <T> void jsonHttpRequest(String urlForInterface, JSONObject param, final HRMRequestCallback<T> callback, final TypeToken<T> token) {
        jsonHRMRequest.requestData(urlForInterface, param, new HRMRequestCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // This holds whatever type T the caller asked for, not only a
                // login response.
                T parsedResponse = JSONUtils.fromJson(json, token);
                // A null result from JSONUtils.fromJson becomes an onError call with a fixed
                // message, so the caller's onSuccess is reached only with a non-null object.
                if (parsedResponse == null) {
                    callback.onError("parse json failed");
                } else {
                    callback.onSuccess(parsedResponse);
                }
            }

            @Override
            public void onFailure(Throwable err, int code, String path) {
                // Transport failures pass through unchanged, with the throwable, code and path
                // exactly as the request object reported them.
                callback.onFailure(err, code, path);
            }

            @Override
            public void onError(String message) {
                // Error messages from the request layer are forwarded as they are; only the
                // parse-failure path adds a message of its own.
                callback.onError(message);
            }
        });
    }

    /**
     * The endpoint takes no parameters, so an empty JSONObject is sent; the reply is parsed as a
     * list of banners.
     */
    public void getBannerList(HRMRequestCallback<BaseHttpResponse<BannerListContent>> callback) {
        JSONObject param = new JSONObject();
        // The trailing braces create an anonymous TypeToken subclass, which is how Gson captures
        // the generic type argument; a plain constructor call would not be allowed because the
        // TypeToken constructor is protected.
        TypeToken<BaseHttpResponse<BannerListContent>> token = new TypeToken<BaseHttpResponse<BannerListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_BANNER_LIST, param, callback, token);
    }

    /**
     * Same body and reply type as getBannerList; only the endpoint constant differs.
     */
    public void getMiddleBannerList(HRMRequestCallback<BaseHttpResponse<BannerListContent>> callback) {
        JSONObject param = new JSONObject();
        TypeToken<BaseHttpResponse<BannerListContent>> token = new TypeToken<BaseHttpResponse<BannerListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_MIDDLE_BANNER_LIST, param, callback, token);
    }

    /**
     * Sends an empty body and expects the list of active promotion zones.
     */
    public void getActivePromotionZoneList(HRMRequestCallback<BaseHttpResponse<ActivePromotionZoneListContent>> callback) {
        JSONObject param = new JSONObject();
        TypeToken<BaseHttpResponse<ActivePromotionZoneListContent>> token = new TypeToken<BaseHttpResponse<ActivePromotionZoneListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ACTIVITE_PROMOTION_ZONE_LIST, param, callback, token);
    }

    /**
     * The numeric id is sent as a string under the key topCategoryId; for example, 12 goes out as
     * "12". Most numeric parameters in this class are sent as strings in the same way.
     */
    public void getAlbumCorpList(long topcategoryId, HRMRequestCallback<BaseHttpResponse<AlbumCorpListContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            // The keys are literals, so put does not throw here in practice; if it did, the catch
            // only prints the trace and the request still goes out with whatever had been put so
            // far.
            param.put("topCategoryId", String.valueOf(topcategoryId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<AlbumCorpListContent>> token = new TypeToken<BaseHttpResponse<AlbumCorpListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ALBUM_CORP_LIST, param, callback, token);
    }

    /**
     * Builds a paged request for one promotion zone: corp id, sort key, page number and page size,
     * with each number sent as a string.
     */
    public void getActivePromotionZoneDetail(long corpId, String orderby, int pageNo, int pageSize, HRMRequestCallback<BaseHttpResponse<ActivePromotionZoneDetailContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("corpid", String.valueOf(corpId));
            // Android's JSONObject.put with a null value removes the key, so a null orderby sends
            // no orderby field rather than a null one.
            param.put("orderby", orderby);
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<ActivePromotionZoneDetailContent>> token = new TypeToken<BaseHttpResponse<ActivePromotionZoneDetailContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ACTIVITE_PROMOTION_ZONE_DETAIL, param, callback, token);
    }

    /**
     * Asks for the area list and always includes isClient, sent as the string "true" rather than a
     * JSON boolean.
     */
    public void getAreaList(HRMRequestCallback<BaseHttpResponse<AreaListContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("isClient", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<AreaListContent>> token = new TypeToken<BaseHttpResponse<AreaListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_AREA_LIST, param, callback, token);
    }

    /**
     * Paged area detail request; it carries the same isClient flag as getAreaList, plus the area
     * id, sort key and paging values, all as strings.
     */
    public void getAreaDetail(long areaid, String orderby, int pageNo, int pageSize, HRMRequestCallback<BaseHttpResponse<AreaDetailContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("isClient", "true");
            param.put("areaid", String.valueOf(areaid));
            param.put("orderby", orderby);
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<AreaDetailContent>> token = new TypeToken<BaseHttpResponse<AreaDetailContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_AREA_DETAIL, param, callback, token);
    }

    /**
     * Paged recommended-album request whose isIndex flag picks the fromPage value sent to the
     * server.
     */
    public void getRecommendedAlbumList(boolean isIndex, String orderby, int pageNo, int pageSize, HRMRequestCallback<BaseHttpResponse<RecommendedAlbumListContent>> callback) {

        JSONObject param = new JSONObject();
        try {
            param.put("orderby", orderby);
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
            // isIndex true sends fromPage "INDEX" and false sends "MORE"; no other value can be
            // produced.
            param.put("fromPage", isIndex ? "INDEX" : "MORE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<RecommendedAlbumListContent>> token = new TypeToken<BaseHttpResponse<RecommendedAlbumListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_RECOMMENDED_ALBUM_LIST, param, callback, token);

    }

    /**
     * Sends an empty body and expects the top-level album category list.
     */
    public void getAlbumCategoryList(HRMRequestCallback<BaseHttpResponse<AlbumCategoryListContent>> callback) {

        JSONObject param = new JSONObject();
        TypeToken<BaseHttpResponse<AlbumCategoryListContent>> token = new TypeToken<BaseHttpResponse<AlbumCategoryListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ALBUM_CATEGORY_LIST, param, callback, token);

    }


    /**
     * The categoryId argument is sent under the key topCategoryId, the same key that
     * getAlbumCorpList uses.
     */
    public void getAlbumSubCategoryList(long categoryId, HRMRequestCallback<BaseHttpResponse<AlbumSubCategoryListContent>> callback) {

        JSONObject param = new JSONObject();
        try {
            param.put("topCategoryId", String.valueOf(categoryId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<AlbumSubCategoryListContent>> token = new TypeToken<BaseHttpResponse<AlbumSubCategoryListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ALBUM_SUB_CATEGORY_LIST, param, callback, token);

    }

    /**
     * -1 works as an "absent" marker for corpId and subCatetoryId, and the key is left out in that
     * case, while topCategoryId is always sent. For example, corpId -1, topCategoryId 3 and
     * subCatetoryId 7 give a body with topCategoryId "3" and subCategoryId "7" but no corpid.
     */
    public void getCategoryAlbumsList(long corpId, long topCategoryId, long subCatetoryId, String orderby, int pageNo, int pageSize, HRMRequestCallback<BaseHttpResponse<CategoryAlbumListContent>> callback) {

        JSONObject param = new JSONObject();
        try {
            if (corpId != -1) {
                param.put("corpid", String.valueOf(corpId));
            }

            param.put("topCategoryId", String.valueOf(topCategoryId));
            if (subCatetoryId != -1) {
                param.put("subCategoryId", String.valueOf(subCatetoryId));
            }

            param.put("orderby", orderby);
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<CategoryAlbumListContent>> token = new TypeToken<BaseHttpResponse<CategoryAlbumListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_CATEGORY_ALBUM_LIST, param, callback, token);

    }

    /**
     * Same parameters and fromPage mapping as getRecommendedAlbumList, but sent to the
     * latest-album endpoint with its own reply type.
     */
    public void getTheLatestAlbumsList(boolean isIndex, String orderby, int pageNo, int pageSize, HRMRequestCallback<BaseHttpResponse<TheLatestAlbumListContent>> callback) {

        JSONObject param = new JSONObject();
        try {
            param.put("orderby", orderby);
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
            param.put("fromPage", isIndex ? "INDEX" : "MORE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<TheLatestAlbumListContent>> token = new TypeToken<BaseHttpResponse<TheLatestAlbumListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_LATEST_ALBUM_LIST, param, callback, token);

    }

    /**
     * Paged album list for one area, parsed as HiresAreaDetailContent.
     */
    public void getHiresAlbumList(int areaId, String orderby, int pageNo, int pageSize, HRMRequestCallback<BaseHttpResponse<HiresAreaDetailContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            // areaId is put as an int here, so it goes out as a JSON number, whereas getAreaDetail
            // sends areaid as a string.
            param.put("areaid", areaId);
            param.put("orderby", orderby);
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<HiresAreaDetailContent>> token = new TypeToken<BaseHttpResponse<HiresAreaDetailContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_HIRES_ALBUM_LIST, param, callback, token);

    }


    /**
     * Paged discovery list with only paging parameters; both the endpoint and the full body are
     * logged before the request is sent.
     */
    public void getDiscoveryAlbumList(int pageNo, int pageSize, HRMRequestCallback<BaseHttpResponse<DiscoveryAlbumListContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<DiscoveryAlbumListContent>> token = new TypeToken<BaseHttpResponse<DiscoveryAlbumListContent>>() {
        };
        // Logs the endpoint constant and then the serialized parameters through LogUtils at info
        // level.
        LogUtils.i("message", "--------------------->>>HRUrlConstant.URL_DISCOVERY_ALBUM_LIST==" + HRUrlConstant.URL_DISCOVERY_ALBUM_LIST);
        LogUtils.i("message", "--------------------->>>param==" + param);
        jsonHttpRequest(HRUrlConstant.URL_DISCOVERY_ALBUM_LIST, param, callback, token);

    }

    //isFollowed为true时关注，否则取消关注
    public void updateAlbumFollowState(String selectId, long albumId, boolean isFollowed, HRMRequestCallback<BaseHttpResponse<FollowBean>> callback) {

        // Both follow and unfollow use this same body: the user's select id and the album id.
        JSONObject param = new JSONObject();
        try {
            // String.valueOf on a String keeps the value as it is, except that a null selectId
            // becomes the text "null" instead of dropping the key.
            param.put("sonySelectId", String.valueOf(selectId));
            param.put("albumId", String.valueOf(albumId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply type is the same for both branches; only the endpoint chosen below differs.
        TypeToken<BaseHttpResponse<FollowBean>> token = new TypeToken<BaseHttpResponse<FollowBean>>() {
        };
        if (isFollowed)
            jsonHttpRequest(HRUrlConstant.URL_FOLLOWED_ALBUM_FOLLOW, param, callback, token);
        else
            jsonHttpRequest(HRUrlConstant.URL_FOLLOWED__ALBUM_UNFOLLOW, param, callback, token);

    }

    /**
     * Paged list of albums the user follows, optionally narrowed to one category.
     */
    public void getFollowedAlbumList(String selectId, long categoryId, int pageNo, int pageSize, HRMRequestCallback<BaseHttpResponse<FollowedListContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("sonySelectId", String.valueOf(selectId));
            if (categoryId == -1) {//忽略该categoryId,传空的分类id
                param.put("categoryId", "");
            } else {
                // Any categoryId other than -1 is sent as its decimal string, for example 5
                // becomes "5".
                param.put("categoryId", String.valueOf(categoryId));
            }

            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<FollowedListContent>> token = new TypeToken<BaseHttpResponse<FollowedListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_FOLLOWED_LIST, param, callback, token);
    }

    /**
     * Asks whether one album is followed, using the same select-id and album-id body as
     * updateAlbumFollowState.
     */
    public void checkAlbumFollowedState(String selectId, long albumId, HRMRequestCallback<BaseHttpResponse<AlbumFollowStateContent>> callback) {

        JSONObject param = new JSONObject();
        try {
            param.put("sonySelectId", String.valueOf(selectId));
            param.put("albumId", String.valueOf(albumId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<AlbumFollowStateContent>> token = new TypeToken<BaseHttpResponse<AlbumFollowStateContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ALBUM_FOLLOWED_STATE, param, callback, token);

    }


    /**
     * Paged latest-release list for one user, keyed by select id and paging values.
     */
    public void getLatestReleaseAlbumList(String selectId, int pageNo, int pageSize, HRMRequestCallback<BaseHttpResponse<LatestAlbumListContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("sonySelectId", String.valueOf(selectId));

            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<LatestAlbumListContent>> token = new TypeToken<BaseHttpResponse<LatestAlbumListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_LATEST_RELEASE_ALBUM_LIST, param, callback, token);
    }

    /**
     * Single-album detail request keyed only by the album id, sent as a string.
     */
    public void getAlbumDetail(long albumId, HRMRequestCallback<BaseHttpResponse<AlbumDetailContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("albumId", String.valueOf(albumId));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<AlbumDetailContent>> token = new TypeToken<BaseHttpResponse<AlbumDetailContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ALBUM_DETAIL, param, callback, token);
    }

    /**
     * Same body as getAlbumDetail but sent to a separate endpoint, with AlbumDetailPlusContent as
     * the reply type.
     */
    public void getAlbumDetailPLus(long albumId, HRMRequestCallback<BaseHttpResponse<AlbumDetailPlusContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("albumId", String.valueOf(albumId));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<AlbumDetailPlusContent>> token = new TypeToken<BaseHttpResponse<AlbumDetailPlusContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ALBUM_DETAIL_PLUS, param, callback, token);
    }

    /**
     * Uses the album-id body again, this time to fetch albums similar to that album.
     */
    public void getSimilarAlbumList(long albumId, HRMRequestCallback<BaseHttpResponse<SimilarAlbumListContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("albumId", String.valueOf(albumId));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<SimilarAlbumListContent>> token = new TypeToken<BaseHttpResponse<SimilarAlbumListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_SIMILAR_ALBUM_LIST, param, callback, token);
    }

    /**
     * No parameters are added, so no try block is needed, and an empty object is sent.
     */
    public void getFreeTrialList(HRMRequestCallback<BaseHttpResponse<FreeTrialListContent>> callback) {
        JSONObject param = new JSONObject();

        TypeToken<BaseHttpResponse<FreeTrialListContent>> token = new TypeToken<BaseHttpResponse<FreeTrialListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ALBUM_FREE_TRIAL, param, callback, token);
    }

    /**
     * Empty-body request for the search hot-keyword list.
     */
    public void getHotkeyWordList(HRMRequestCallback<BaseHttpResponse<HotKeywordContent>> callback) {
        JSONObject param = new JSONObject();
        TypeToken<BaseHttpResponse<HotKeywordContent>> token = new TypeToken<BaseHttpResponse<HotKeywordContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_SEARCH_HOTKEYWORD, param, callback, token);
    }

    /**
     * Paged search request with keyword and type; String.valueOf turns a null keyword or type into
     * the text "null" rather than omitting it.
     */
    public void getSearchResult(int pageNo, int pageSize, String keyword, String typeOfAlbum, HRMRequestCallback<BaseHttpResponse<SearchResultContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
            param.put("keyword", String.valueOf(keyword));
            param.put("type", String.valueOf(typeOfAlbum));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<SearchResultContent>> token = new TypeToken<BaseHttpResponse<SearchResultContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_SEARCH_RESULT, param, callback, token);

    }

    /**
     * artistId is omitted when id is -1, so the request then carries only paging values; any other
     * id is sent as a string.
     */
    public void getArtistAlbumsList(long id,int pageNo,int pageSize, HRMRequestCallback<BaseHttpResponse<ArtistAlbumListContent>> callback) {

        JSONObject param = new JSONObject();
        try {
            if(id!=-1) {
                param.put("artistId", String.valueOf(id));
            }
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<ArtistAlbumListContent>> token = new TypeToken<BaseHttpResponse<ArtistAlbumListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ARTIST_ALBUM_LIST, param, callback, token);
    }

    /**
     * Paged hot-album list with only pageNo and pageSize in the body.
     */
    public void getHotAlbumsList(int pageNo,int pageSize, HRMRequestCallback<BaseHttpResponse<HotAlbumListContent>> callback) {

        JSONObject param = new JSONObject();
        try {
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<HotAlbumListContent>> token = new TypeToken<BaseHttpResponse<HotAlbumListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_HOT_ALBUM_LIST, param, callback, token);
    }

    /**
     * Paged hot-track list built the same way as getHotAlbumsList, but sent to its own endpoint.
     */
    public void getHotTracksList(int pageNo,int pageSize, HRMRequestCallback<BaseHttpResponse<HotTrackListContent>> callback) {


        JSONObject param = new JSONObject();
        try {
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<HotTrackListContent>> token = new TypeToken<BaseHttpResponse<HotTrackListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_HOT_TRACK_LIST, param, callback, token);
    }

    /**
     * The body is not built key by key: the PostCartGoods object is serialized with
     * JSONUtils.toJson and parsed back into a JSONObject, so its fields decide the keys sent.
     */
    public void getCartList(PostCartGoods goods, HRMRequestCallback<BaseHttpResponse<CartContent>> callback) {
        JSONObject param = null;
        try {
            // A JSONException here (for example, when the serialized text is not a JSON object)
            // leaves param null, and the check below handles that case.
            param = new JSONObject(JSONUtils.toJson(goods));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Falls back to an empty body so the request is still sent and jsonHttpRequest never gets
        // a null param.
        if (param == null) {
            param = new JSONObject();
        }

        TypeToken<BaseHttpResponse<CartContent>> token = new TypeToken<BaseHttpResponse<CartContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_CART_SHOW, param, callback, token);

    }

    /**
     * Uses the same serialize-then-parse pattern as getCartList; the content is typed Object
     * because only the envelope matters, so Gson leaves the content in its generic form.
     */
    public void deleteCartList(PostCartGoods goods, HRMRequestCallback<BaseHttpResponse<Object>> callback) {
        JSONObject param = null;
        try {
            param = new JSONObject(JSONUtils.toJson(goods));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (param == null) {
            param = new JSONObject();
        }

        TypeToken<BaseHttpResponse<Object>> token = new TypeToken<BaseHttpResponse<Object>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_DELETE_SHOW, param, callback, token);

    }

    /**
     * Serializes the PostOrder into the body the same way, falling back to an empty object on a
     * parse error.
     */
    public void deleteOrder(PostOrder orders,HRMRequestCallback<BaseHttpResponse<Object>> callback) {

        JSONObject param = null;
        try {
            param = new JSONObject(JSONUtils.toJson(orders));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (param == null) {
            param = new JSONObject();
        }

        TypeToken<BaseHttpResponse<Object>> token = new TypeToken<BaseHttpResponse<Object>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_DELETE_ORDER, param, callback, token);
    }
    /**
     * Sends a PVLog serialized as the body; the reply content is left as Object as with the delete
     * calls.
     */
    public void sendMusicLogInfo(PVLog log, HRMRequestCallback<BaseHttpResponse<Object>> callback) {
        JSONObject param = null;
        try {
            param = new JSONObject(JSONUtils.toJson(log));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (param == null) {
            param = new JSONObject();
        }

        TypeToken<BaseHttpResponse<Object>> token = new TypeToken<BaseHttpResponse<Object>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_PV_PVLOG, param, callback, token);

    }


    /**
     * Body is the serialized OrderWithCoupons; the reply is parsed as OrderInfoContent, the same
     * type used by getUnfinishedOrderList.
     */
    public void getOrderList(OrderWithCoupons orderWithCoupons, HRMRequestCallback<BaseHttpResponse<OrderInfoContent>> callback) {

        JSONObject param = null;
        try {
            param = new JSONObject(JSONUtils.toJson(orderWithCoupons));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (param == null) {
            param = new JSONObject();
        }

        TypeToken<BaseHttpResponse<OrderInfoContent>> token = new TypeToken<BaseHttpResponse<OrderInfoContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ORDER_SHOW, param, callback, token);

    }
    /**
     * Sends the same PostCartGoods body as getCartList to a coupon endpoint and expects coupons
     * paired with goods.
     */
    public void getAvailableCoupons(PostCartGoods goods,HRMRequestCallback<BaseHttpResponse<CouponWithGoodsContent>> callback) {
        JSONObject param = null;
        try {
            param = new JSONObject(JSONUtils.toJson(goods));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (param == null) {
            param = new JSONObject();
        }

        TypeToken<BaseHttpResponse<CouponWithGoodsContent>> token = new TypeToken<BaseHttpResponse<CouponWithGoodsContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_COUPON_SELECT_INIT, param, callback, token);
    }
    /**
     * Creates an order from the serialized PostCartGoods; an empty body is sent if that
     * serialization cannot be parsed as a JSON object.
     */
    public void createOrder(PostCartGoods goods,HRMRequestCallback<BaseHttpResponse<OrderContent>> callback) {
        JSONObject param = null;
        try {
            param = new JSONObject(JSONUtils.toJson(goods));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (param == null) {
            param = new JSONObject();
        }

        TypeToken<BaseHttpResponse<OrderContent>> token = new TypeToken<BaseHttpResponse<OrderContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_CREATE_ORDER, param, callback, token);
    }

    /**
     * Built key by key rather than by serialization; a null orderId is sent as the text "null"
     * because of String.valueOf.
     */
    public void getUnfinishedOrderList(String selectId,String orderId, HRMRequestCallback<BaseHttpResponse<OrderInfoContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("sonySelectId", String.valueOf(selectId));
            param.put("orderId", String.valueOf(orderId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypeToken<BaseHttpResponse<OrderInfoContent>> token = new TypeToken<BaseHttpResponse<OrderInfoContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_UNFINISHEDORDER_SHOW, param, callback, token);
    }


    /**
     * Paged list of paid albums for one user, keyed by select id and paging values.
     */
    public void getPaidAlbumList(String selectId,int pageNo,int pageSize, HRMRequestCallback<BaseHttpResponse<MyMusicContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("sonySelectId", String.valueOf(selectId));
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypeToken<BaseHttpResponse<MyMusicContent>> token = new TypeToken<BaseHttpResponse<MyMusicContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_PAID_GOODS_LIST, param, callback, token);
    }

    /**
     * albumId is a boxed Long, so a null value reaches String.valueOf(Object) and is sent as
     * "null" instead of throwing on unboxing.
     */
    public void getPaidAlbumDetail(Long albumId, String orderId,String type, HRMRequestCallback<BaseHttpResponse<MyMusicDetailContent>> callback) {
        JSONObject param = new JSONObject();

        try {
            param.put("albumId", String.valueOf(albumId));
            param.put("orderId", String.valueOf(orderId));
            param.put("type", String.valueOf(type));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypeToken<BaseHttpResponse<MyMusicDetailContent>> token = new TypeToken<BaseHttpResponse<MyMusicDetailContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_PAID_GOODS_DETAIL, param, callback, token);
        
    }

    /**
     * Empty-body request for the list of login platforms the server offers.
     */
    public void getLoginPlatformList(HRMRequestCallback<BaseHttpResponse<LoginPlatformListContent>> callback) {
        JSONObject param = new JSONObject();
        TypeToken<BaseHttpResponse<LoginPlatformListContent>> token = new TypeToken<BaseHttpResponse<LoginPlatformListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_LOGIN_PLATFORM_LIST, param, callback, token);
    }

    /**
     * Sends the login code together with a fixed provider value and parses the reply as
     * UserContent.
     */
    public void getUserForWXLogin(String code, HRMRequestCallback<BaseHttpResponse<UserContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            // A null code removes the key because of Android's JSONObject.put, so only the
            // provider field would be sent.
            param.put("code", code);
            param.put("provider", "wechat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<UserContent>> token = new TypeToken<BaseHttpResponse<UserContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_LOGIN_WX, param, callback, token);
    }

    /**
     * Asks for the newest push message after the one with lastMessageId.
     */
    public void getPushMessage(long lastMessageId, HRMRequestCallback<BaseHttpResponse<PushMessageContent>> callback) {
        // lastMessageId goes out as a string, for example 0 becomes "0".
        JSONObject param = new JSONObject();
        try {
            param.put("lastMessageId", String.valueOf(lastMessageId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<PushMessageContent>> token = new TypeToken<BaseHttpResponse<PushMessageContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_PUSH_MESSAGE, param, callback, token);
    }

    /**
     * Empty-body request for the sharing options.
     */
    public void getShareOptions(HRMRequestCallback<BaseHttpResponse<ShareOptionsContent>> callback) {
        JSONObject param = new JSONObject();
        TypeToken<BaseHttpResponse<ShareOptionsContent>> token = new TypeToken<BaseHttpResponse<ShareOptionsContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_SHARE_OPTIONS, param, callback, token);
    }
    /**
     * Sends a fixed product name plus the given channel and expects the newest version details.
     */
    public void getLatestVersion(String channel, HRMRequestCallback<BaseHttpResponse<LatestVersionContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("prodName", "Hi-Res");
            // Unlike sendChannel, a null channel here removes the key instead of being sent as
            // "null", because the value is put without String.valueOf.
            param.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypeToken<BaseHttpResponse<LatestVersionContent>> token = new TypeToken<BaseHttpResponse<LatestVersionContent>>() {};
        jsonHttpRequest(HRUrlConstant.URL_LATEST_VERSION, param, callback, token);
    }

    /**
     * Coupon list for one user, keyed only by select id.
     */
    public void getCouponList(String selectId, HRMRequestCallback<BaseHttpResponse<CouponContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("sonySelectId", String.valueOf(selectId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypeToken<BaseHttpResponse<CouponContent>> token = new TypeToken<BaseHttpResponse<CouponContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_COUPON_LIST, param, callback, token);

    }


    /**
     * Empty-body request for the coupon activity list.
     */
    public void getCouponActivityList(HRMRequestCallback<BaseHttpResponse<CouponActivityListContent>> callback) {
        JSONObject param = new JSONObject();

        TypeToken<BaseHttpResponse<CouponActivityListContent>> token = new TypeToken<BaseHttpResponse<CouponActivityListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_COUPON_ACTIVITY_LIST, param, callback, token);
    }

    /**
     * Sends a user-entered coupon code to the exchange endpoint; the reply uses the same
     * CouponContent type as getCouponList.
     */
    public void getCouponCode(String selectId,String couponCode, HRMRequestCallback<BaseHttpResponse<CouponContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("sonySelectId", String.valueOf(selectId));
            param.put("couponCode", String.valueOf(couponCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypeToken<BaseHttpResponse<CouponContent>> token = new TypeToken<BaseHttpResponse<CouponContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_COUPON_EXCHANGE, param, callback, token);
    }


    /**
     * Sends the select id and a device identifier under the upper-case key IMEI, both passed
     * through String.valueOf.
     */
    public void getCouponPresent(String selectId,String imei, HRMRequestCallback<BaseHttpResponse<CouponContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("sonySelectId", String.valueOf(selectId));
            param.put("IMEI", String.valueOf(imei));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypeToken<BaseHttpResponse<CouponContent>> token = new TypeToken<BaseHttpResponse<CouponContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_COUPON_PRESENT, param, callback, token);

    }

    /**
     * Reports a channel string; because of String.valueOf a null channel is sent as "null", and
     * the reply content is left untyped.
     */
    public void sendChannel(String channel,HRMRequestCallback<BaseHttpResponse<Object>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("channel", String.valueOf(channel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypeToken<BaseHttpResponse<Object>> token = new TypeToken<BaseHttpResponse<Object>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_CHANNEL, param, callback, token);
    }

    /**
     * Advertisements reuse BannerListContent as their reply type, so they are parsed exactly like
     * banners.
     */
    public void getAdvertisements(HRMRequestCallback<BaseHttpResponse<BannerListContent>> callback) {
        JSONObject param = new JSONObject();

        TypeToken<BaseHttpResponse<BannerListContent>> token = new TypeToken<BaseHttpResponse<BannerListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ADVERTISEMENT, param, callback, token);
    }

    /**
     * Paged artist list with only pageNo and pageSize in the body.
     */
    public void getArtistList(int pageNo,int pageSize,HRMRequestCallback<BaseHttpResponse<ArtistListContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypeToken<BaseHttpResponse<ArtistListContent>> token = new TypeToken<BaseHttpResponse<ArtistListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ARTIST_LIST, param, callback, token);
    }

    /**
     * The same -1 rule as getArtistAlbumsList applies: artistId -1L leaves artistId out, and the
     * reply is parsed as ArtistAndAlbumListContent.
     */
    public void getArtistAndAlbum(long artistId,int pageNo,int pageSize ,HRMRequestCallback<BaseHttpResponse<ArtistAndAlbumListContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            if(artistId!=-1L) {
                param.put("artistId", String.valueOf(artistId));
            }
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypeToken<BaseHttpResponse<ArtistAndAlbumListContent>> token = new TypeToken<BaseHttpResponse<ArtistAndAlbumListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ARTIST_AND_ALBUM, param, callback, token);
    }


    /**
     * Empty-body request for the album share key.
     */
    public void getShareAlbumKey(HRMRequestCallback<BaseHttpResponse<AlbumShareKeyContent>> callback) {
        JSONObject param = new JSONObject();
        TypeToken<BaseHttpResponse<AlbumShareKeyContent>> token = new TypeToken<BaseHttpResponse<AlbumShareKeyContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_SHARE_ALBUM_KEY, param, callback, token);
    }

    /**
     * Empty-body request for cache data, parsed as CacheDataContent.
     */
    public void getCacheData(HRMRequestCallback<BaseHttpResponse<CacheDataContent>> callback) {
        JSONObject param = new JSONObject();
        TypeToken<BaseHttpResponse<CacheDataContent>> token = new TypeToken<BaseHttpResponse<CacheDataContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_CACHE_DATA, param, callback, token);
    }
    /**
     * Parses a login reply already held as a string, synchronously and without any network call.
     * Unlike jsonHttpRequest, it returns JSONUtils.fromJson's result directly, so a null result
     * reaches the caller and must be checked there.
     */
    public BaseHttpResponse<UserContent> getUserLoginResponseByJson(String json) {
        TypeToken<BaseHttpResponse<UserContent>> token = new TypeToken<BaseHttpResponse<UserContent>>() {};
        return  JSONUtils.fromJson(json, token);
    }

    /**
     * Serializes the AlbumCommentInfo into the body with the same fallback to an empty object; the
     * reply content is left untyped.
     */
    public void saveAlbumComment(AlbumCommentInfo commentInfo,HRMRequestCallback<BaseHttpResponse<Object>> callback) {
        JSONObject param = null;
        try {
            param = new JSONObject(JSONUtils.toJson(commentInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (param == null) {
            param = new JSONObject();
        }

        TypeToken<BaseHttpResponse<Object>> token = new TypeToken<BaseHttpResponse<Object>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ALBUM_COMMENT_SAVE, param, callback, token);

    }

    /**
     * Paged comment list for one album; the album id and paging values are sent as strings.
     */
    public void getAlbumComments(long albumId,int pageNo,int pageSize ,HRMRequestCallback<BaseHttpResponse<CommentListContent>> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("albumId", String.valueOf(albumId));
            param.put("pageNo", String.valueOf(pageNo));
            param.put("pageSize", String.valueOf(pageSize));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TypeToken<BaseHttpResponse<CommentListContent>> token = new TypeToken<BaseHttpResponse<CommentListContent>>() {
        };
        jsonHttpRequest(HRUrlConstant.URL_ALBUM_COMMENT_LIST, param, callback, token);
    }



    /**
     * Interceptor hook that does no work when a request starts; it only returns false.
     */
    @Override
    public boolean onStartRequest() {
        return false;
    }

    /**
     * Interceptor hook that does no work when a request ends; it also only returns false.
     */
    @Override
    public boolean onEndRequest() {
        return false;
    }


    /*
     * 如果正常获取数据返回true，否则返回false
     * */
    @Override
    public boolean onGetResponseString(String responseString) {
        // The empty instance only supplies a class for DataParse.getResultData; the variable is
        // then replaced by whatever that call returns.
        BaseHttpResponse<Object> entry = new BaseHttpResponse<Object>();
        try {
            entry = DataParse.getResultData(responseString, entry.getClass());
            // Returns true only when parsing gives a non-null entry whose result code equals the
            // string "1"; a code of "0" gives false. A missing result or code throws
            // NullPointerException, which the catch below absorbs.
            if (entry != null && entry.getResult().getCode().equals("1")) {
                return true;
            }
        } catch (Exception ee) {
        }
        // Reached for a failed parse, a null entry, a code other than "1", or any exception, so a
        // bad reply always yields false here rather than an exception.
        return false;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }
}
