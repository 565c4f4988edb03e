/*
 * Part of the stand-in backend (see BackendServer): the download store API that the app's Volley
 * layer (com.dallavo.models.DataRequestManager, paths in HRUrlConstant) calls with POST JSON, and
 * the multipart feedback upload. Result code "1" is success.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.BackendServer.envelopeB;
import static standin.backend.BackendServer.okB;

class StoreApi {
    /** The version the stand-in offers for upgrade; the app itself is 30630. */
    static final int LATEST_VERSION_CODE = 30700;

    private final BackendServer server;
    private final Catalog catalog;
    private final State state;
    final List<Map<String, BackendServer.Part>> feedback = new ArrayList<>();

    StoreApi(BackendServer server) {
        this.server = server;
        this.catalog = server.catalog;
        this.state = server.state;
    }

    JsonElement answer(BackendServer.Req req) {
        State.User user = state.user(req.user());
        int pageNo = req.intParam("pageNo", 0);
        int pageSize = req.intParam("pageSize", 20);
        switch (req.path) {
            case "/banner/list/v1/android":
            case "/midBanner/list/v2/android":
            case "/getAdvertisements/v1/android": {
                JsonObject content = new JsonObject();
                content.add("banners", banners(req.path.startsWith("/banner") ? 206 : 209));
                return okB(content);
            }
            case "/activities/v1/android": {
                JsonObject content = new JsonObject();
                content.add("activities", banners(206));
                return okB(content);
            }
            case "/areas/v1/android": {
                JsonArray zones = new JsonArray();
                for (Catalog.Area area : catalog.data.areas) {
                    zones.add(zone(area));
                }
                JsonObject content = new JsonObject();
                content.add("zones", zones);
                return okB(content);
            }
            case "/areaAndAlbums/v1/android":
            case "/streaming/area/v1/android": {
                Catalog.Area area = catalog.area(req.intParam("areaid", -1));
                if (area == null) {
                    return envelopeB("0", "专区不存在", null);
                }
                boolean streaming = req.path.startsWith("/streaming");
                List<Catalog.Album> listed = new ArrayList<>();
                for (int id : area.albumIds) {
                    listed.add(catalog.albums.get(id));
                }
                List<JsonElement> albums = new ArrayList<>();
                for (Catalog.Album album : sorted(listed, req.param("orderby"))) {
                    albums.add(streaming ? catalog.baseAlbum(album) : catalog.storeAlbum(album, false, false));
                }
                JsonObject content = new JsonObject();
                content.add("page", Catalog.page(albums, pageNo, pageSize));
                content.add("zone", zone(area));
                return okB(content);
            }
            case "/albumCategory/v1/android": {
                JsonArray list = new JsonArray();
                for (Catalog.Category category : catalog.data.categories) {
                    list.add(category(category.id, category.name));
                }
                JsonObject content = new JsonObject();
                content.add("albumCategorys", list);
                return okB(content);
            }
            case "/subAlbumCategory/v1/android": {
                JsonArray list = new JsonArray();
                for (Catalog.Category category : catalog.data.categories) {
                    if (category.id == req.intParam("topCategoryId", -1)) {
                        for (Catalog.Named sub : category.subs) {
                            list.add(category(sub.id, sub.name));
                        }
                    }
                }
                JsonObject content = new JsonObject();
                content.add("subCategories", list);
                return okB(content);
            }
            case "/findCorpsByTopCategoryId/v1/android": {
                JsonArray corps = new JsonArray();
                for (Catalog.Named corp : catalog.data.corporations) {
                    boolean used = false;
                    for (Catalog.Album album : catalog.data.albums) {
                        used |= album.corpId == corp.id && album.categoryId == req.intParam("topCategoryId", -1);
                    }
                    if (used) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", corp.id);
                        item.addProperty("name", corp.name);
                        corps.add(item);
                    }
                }
                JsonObject content = new JsonObject();
                content.add("corps", corps);
                return okB(content);
            }
            case "/findAlbumByCorpIdAndSubCategory/v1/android": {
                List<Catalog.Album> albums = new ArrayList<>();
                for (Catalog.Album album : catalog.data.albums) {
                    if (album.categoryId == req.intParam("topCategoryId", album.categoryId)
                            && album.corpId == req.intParam("corpid", album.corpId)
                            && album.subCategoryId == req.intParam("subCategoryId", album.subCategoryId)) {
                        albums.add(album);
                    }
                }
                return pageContent("page", sorted(albums, req.param("orderby")), pageNo, pageSize);
            }
            case "/recommendedAlbums/v1/android":
            case "/findAlbumDiscover/v1/android":
                return pageContent(req.path.startsWith("/find") ? "albumPage" : "page", sorted(new ArrayList<>(catalog.data.albums), req.param("orderby")), pageNo, pageSize);
            case "/theLatestAlbums/v1/android":
                return pageContent("page", sorted(new ArrayList<>(catalog.data.albums), req.param("orderby")), pageNo, pageSize);
            case "/getHotAlbumPage/v1/android": {
                List<Catalog.Album> albums = new ArrayList<>();
                for (Catalog.Album album : catalog.data.albums) {
                    if (album.hot) {
                        albums.add(album);
                    }
                }
                return pageContent("page", albums, pageNo, pageSize);
            }
            case "/getHotTrackPage/v1/android": {
                List<JsonElement> tracks = new ArrayList<>();
                for (int id : catalog.data.rankings.get(0).trackIds) {
                    tracks.add(trackWithAlbum(catalog.tracks.get(id)));
                }
                JsonObject content = new JsonObject();
                content.add("page", Catalog.page(tracks, pageNo, pageSize));
                return okB(content);
            }
            case "/freeTrial/v1/android": {
                JsonArray tracks = new JsonArray();
                for (Catalog.Track track : catalog.tracks.values()) {
                    if (track.freeTrial) {
                        tracks.add(trackWithAlbum(track));
                    }
                }
                JsonObject content = new JsonObject();
                content.add("tracks", tracks);
                return okB(content);
            }
            case "/getArtistPage/v1/android": {
                List<JsonElement> artists = new ArrayList<>();
                for (Catalog.Named artist : catalog.data.artists) {
                    artists.add(artist(artist));
                }
                JsonObject content = new JsonObject();
                content.add("artistPage", Catalog.page(artists, pageNo, pageSize));
                return okB(content);
            }
            case "/findArtistAndAlbums/v1/android":
            case "/artist/getArtistWithAlbums/v1/android": {
                Catalog.Named artist = catalog.artist(req.intParam("artistId", -1));
                List<Catalog.Album> albums = new ArrayList<>();
                for (Catalog.Album album : catalog.data.albums) {
                    if (artist == null || album.artistId == artist.id) {
                        albums.add(album);
                    }
                }
                JsonObject content = pageContent(req.path.startsWith("/find") ? "albumPage" : "page", albums, pageNo, pageSize);
                content.getAsJsonObject("content").add("artist", artist == null ? null : artist(artist));
                return content;
            }
            case "/albumDetail/v1/android":
            case "/albumDetailPLus/v1/android": {
                Catalog.Album album = catalog.albums.get(req.intParam("albumId", -1));
                if (album == null) {
                    return envelopeB("0", "专辑不存在", null);
                }
                JsonObject bean = catalog.storeAlbum(album, true, false);
                bean.addProperty("commentCount", state.comments("album-" + album.id).size());
                JsonObject content = new JsonObject();
                content.add("album", bean);
                content.addProperty("followNumber", String.valueOf(state.followers(album.id, u -> u.followedStoreAlbums)));
                return okB(content);
            }
            case "/album/getSimilarAlbum/v1/android": {
                Catalog.Album album = catalog.albums.get(req.intParam("albumId", -1));
                JsonArray similar = new JsonArray();
                for (Catalog.Album other : catalog.data.albums) {
                    if (album != null && other != album && other.categoryId == album.categoryId) {
                        similar.add(catalog.storeAlbum(other, false, false));
                    }
                }
                JsonObject content = new JsonObject();
                content.add("similarAlbums", similar);
                return okB(content);
            }
            case "/isFollowed/v1/android": {
                JsonObject content = new JsonObject();
                content.addProperty("isFollowed", user != null && user.followedStoreAlbums.contains(req.intParam("albumId", -1)));
                return okB(content);
            }
            case "/albumFollow/v1/android":
            case "/albumUnfollow/v1/android": {
                if (user == null) {
                    return envelopeB("0", "请先登录", null);
                }
                int albumId = req.intParam("albumId", -1);
                if (req.path.startsWith("/albumFollow")) {
                    user.followedStoreAlbums.add(albumId);
                } else {
                    user.followedStoreAlbums.remove(albumId);
                }
                JsonObject content = new JsonObject();
                content.addProperty("hasFollow", user.followedStoreAlbums.contains(albumId) ? 1 : 0);
                content.addProperty("followNumber", String.valueOf(state.followers(albumId, u -> u.followedStoreAlbums)));
                return okB(content);
            }
            case "/albumFollowedList/v1/android": {
                List<JsonElement> albums = new ArrayList<>();
                if (user != null) {
                    for (int id : user.followedStoreAlbums) {
                        Catalog.Album album = catalog.albums.get(id);
                        if (req.intParam("categoryId", 0) == 0 || album.categoryId == req.intParam("categoryId", 0)) {
                            albums.add(catalog.storeAlbum(album, false, false));
                        }
                    }
                }
                JsonObject content = new JsonObject();
                content.add("followedList", Catalog.page(albums, pageNo, pageSize));
                return okB(content);
            }
            case "/latestReleaseAlbumList/v1/android": {
                List<Catalog.Album> albums = new ArrayList<>();
                for (Catalog.Album album : sorted(new ArrayList<>(catalog.data.albums), "releaseTime")) {
                    if (user != null && user.followedStoreAlbums.contains(album.id)) {
                        albums.add(album);
                    }
                }
                JsonObject content = pageContent("latestReleaseAlbumLPage", albums, pageNo, pageSize);
                return content;
            }
            case "/album/saveComment/v1/android":
                return saveComment(req);
            case "/album/findCommentsByAlbumId/v1/android":
                return albumComments(req, pageNo, pageSize);
            case "/es/getHotKeywords/v1/android": {
                JsonArray keywords = new JsonArray();
                for (String keyword : catalog.data.hotKeywords) {
                    JsonObject item = new JsonObject();
                    item.addProperty("keyword", keyword);
                    keywords.add(item);
                }
                JsonObject content = new JsonObject();
                content.add("hotKeywords", keywords);
                return okB(content);
            }
            case "/es/search/v1/android":
                return search(req, pageNo, pageSize);
            case "/cart/showCart/v1/android":
                return showCart(req, user);
            case "/cart/deleteCarts/v1/android":
                if (user != null) {
                    for (JsonElement good : goods(req)) {
                        user.cart.removeIf(item -> item[0].equals(key(good.getAsJsonObject())));
                    }
                }
                return okB(null);
            case "/order/couponSelectInit/v1/android":
                return couponSelectInit(req, user);
            case "/order/showOrder/v2/android":
                return showOrder(req, user, null);
            case "/order/continueUnfinishedOrder/v1/android": {
                State.Order order = state.orders.get(req.param("orderId"));
                return order == null ? envelopeB("0", "订单不存在", null) : showOrder(req, user, order);
            }
            case "/order/createOrder/v2/android":
                return createOrder(req, user);
            case "/order/deleteOrder/v1/android": {
                State.Order order = state.orders.get(req.param("orderId"));
                if (order != null && "PAID".equals(order.status)) {
                    return envelopeB("0", "订单已支付", null);
                }
                synchronized (state) {
                    state.orders.remove(req.param("orderId"));
                }
                return okB(null);
            }
            case "/myMusic/getPaidGoods/v2/android":
                return paidGoods(user, pageNo, pageSize);
            case "/myMusic/albumDetail/v1/android": {
                State.Order order = state.orders.get(req.param("orderId"));
                Catalog.Album album = catalog.albums.get(req.intParam("albumId", -1));
                if (order == null || album == null || !"PAID".equals(order.status) || user != null && !order.userId.equals(user.id)) {
                    return envelopeB("0", "未购买", null);
                }
                JsonObject content = new JsonObject();
                content.add("album", paidAlbum(album, order));
                return okB(content);
            }
            case "/coupon/findCouponByUid/v1/android":
                return okB(couponList(user));
            case "/coupon/couponPresent/v1/android":
                if (user == null || user.couponPresented) {
                    return envelopeB("0", "已领取", null);
                }
                user.couponPresented = true;
                for (JsonObject coupon : catalog.data.storeCoupons) {
                    if (!coupon.has("code")) {
                        user.storeCoupons.add(coupon.get("id").getAsInt());
                    }
                }
                return okB(null);
            case "/coupon/exchangeCouponCode/v1/android": {
                // A coupon whose catalogue entry names this code; each user redeems it once.
                String code = req.param("couponCode") == null ? "" : req.param("couponCode").replace("-", "").trim();
                for (JsonObject coupon : catalog.data.storeCoupons) {
                    if (user != null && coupon.has("code") && coupon.get("code").getAsString().equalsIgnoreCase(code)) {
                        return user.storeCoupons.add(coupon.get("id").getAsInt()) ? okB(couponList(user)) : envelopeB("1006", "兑换码已使用", null);
                    }
                }
                return envelopeB("0", user == null ? "请先登录" : "兑换码无效", null);
            }
            case "/login/getLoginPlatforms/v2/android":
                return okB(loginPlatforms());
            case "/login/wechatLogin/v1/android": {
                String code = req.param("code");
                if (code == null || code.isEmpty()) {
                    return envelopeB("0", "授权失败", null);
                }
                State.User wechatUser = state.user("wx-" + Integer.toHexString(code.hashCode()));
                JsonObject content = new JsonObject();
                content.add("user", user(wechatUser, "2"));
                return okB(content);
            }
            case "/version/getLatestVersion/v1/android": {
                JsonObject version = new JsonObject();
                version.addProperty("versionCode", LATEST_VERSION_CODE);
                version.addProperty("versionName", "3.7.0");
                version.addProperty("releaseNote", "修复已知问题");
                version.addProperty("downloadUrl", server.host + "files/app/update.apk");
                version.addProperty("force", false);
                version.addProperty("packageSize", FileRoutes.APK_SIZE);
                JsonObject content = new JsonObject();
                content.add("version", version);
                return okB(content);
            }
            case "/config/getShareOptions/v1/android": {
                JsonObject content = new JsonObject();
                content.add("shareOption", shareOption());
                return okB(content);
            }
            case "/cache/cacheData/v1/android": {
                JsonObject keys = new JsonObject();
                keys.addProperty("shareAlbumSinaAppKey", "standin-weibo");
                keys.addProperty("shareAlbumWechatAppId", "standin-wechat");
                keys.addProperty("shareAlbumQQAppId", "standin-qq");
                JsonObject content = new JsonObject();
                content.add("albumShareKey", keys);
                content.addProperty("wechatPayPromotionDesc", "推荐");
                content.add("albumShareOptionMap", shareOption());
                return okB(content);
            }
            case "/pushMessage/getPushMessage/v1/android": {
                JsonObject newest = null;
                for (JsonObject message : catalog.data.messages) {
                    if (message.get("id").getAsLong() > req.intParam("lastMessageId", 0)) {
                        newest = message;
                    }
                }
                if (newest == null) {
                    return envelopeB("0", "没有新消息", null);
                }
                JsonObject message = new JsonObject();
                message.add("id", newest.get("id"));
                message.add("title", newest.get("title"));
                message.add("description", newest.get("content"));
                message.add("type", newest.get("contentType"));
                message.add("value", newest.get("contentId"));
                JsonObject content = new JsonObject();
                content.add("message", message);
                return okB(content);
            }
            case "/settings/feedback/v1/android": {
                Map<String, BackendServer.Part> parts = BackendServer.multipart(req);
                BackendServer.Part description = parts.get("description");
                if (description == null || new String(description.data, StandardCharsets.UTF_8).trim().isEmpty()) {
                    return envelopeB("0", "请填写反馈内容", null);
                }
                synchronized (feedback) {
                    feedback.add(parts);
                }
                return okB(null);
            }
            case "/channel/sendChannel/v1/android":
            case "/pv/pvlog/v1/android":
                return okB(null);
            default:
                return null;
        }
    }

    private JsonArray banners(int albumType) {
        JsonArray banners = new JsonArray();
        for (Catalog.Banner banner : catalog.data.banners) {
            if ("360RAhome".equals(banner.type) || "musiclist".equals(banner.type)) {
                continue; // the streaming home's 360 section and playlists; the store has neither
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", "album".equals(banner.type) ? albumType : albumType + 1);
            item.addProperty("contentid", String.valueOf(banner.contentId));
            item.addProperty("name", banner.name);
            item.addProperty("icon", server.host + "files/image/banner/" + banner.contentId + ".png");
            item.addProperty("bannericon", server.host + "files/image/banner/" + banner.contentId + ".png");
            item.addProperty("updateTime", "2026-12-01 00:00:00");
            banners.add(item);
        }
        return banners;
    }

    private JsonObject zone(Catalog.Area area) {
        JsonObject zone = new JsonObject();
        zone.addProperty("id", area.id);
        zone.addProperty("name", area.name);
        zone.addProperty("subTitle", area.subTitle);
        zone.addProperty("introduce", area.introduce);
        zone.addProperty("iconurlforclient", server.host + "files/image/area/" + area.id + ".png");
        return zone;
    }

    private JsonObject category(int id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty("iconUrl", server.host + "files/image/category/" + id + ".png");
        return item;
    }

    private JsonObject artist(Catalog.Named artist) {
        JsonObject item = new JsonObject();
        item.addProperty("id", artist.id);
        item.addProperty("name", artist.name);
        item.addProperty("iconUrl", server.host + "files/image/artist/" + artist.id + ".png");
        return item;
    }

    private JsonObject trackWithAlbum(Catalog.Track track) {
        JsonObject bean = catalog.storeTrack(track, false);
        bean.add("albums", BackendServer.array(List.of(catalog.storeAlbum(track.album, false, false))));
        return bean;
    }

    /**
     * Albums in the order a list asks for (the app's order_filter_param_array): newest first for
     * DT or "releaseTime", best-selling first for DS (paid orders, then the catalogue's hot ones),
     * cheapest first for DP; else (DR, AR: 推荐) as listed.
     */
    private List<Catalog.Album> sorted(List<Catalog.Album> albums, String orderby) {
        if ("DT".equals(orderby) || "releaseTime".equals(orderby)) {
            albums.sort(Comparator.comparing((Catalog.Album a) -> a.releaseTime).reversed());
        } else if ("DS".equals(orderby)) {
            albums.sort(Comparator.comparingInt((Catalog.Album a) -> -sold(a)).thenComparing(a -> !a.hot));
        } else if ("DP".equals(orderby)) {
            albums.sort(Comparator.comparingDouble(a -> a.discountPrice));
        }
        return albums;
    }

    /** How many paid store orders hold the album. */
    private int sold(Catalog.Album album) {
        int sold = 0;
        synchronized (state) {
            for (State.Order order : state.orders.values()) {
                sold += !order.membership && "PAID".equals(order.status) && order.albumIds.contains(album.id) ? 1 : 0;
            }
        }
        return sold;
    }

    private JsonObject pageContent(String key, List<Catalog.Album> albums, int pageNo, int pageSize) {
        List<JsonElement> beans = new ArrayList<>();
        for (Catalog.Album album : albums) {
            beans.add(catalog.storeAlbum(album, false, false));
        }
        JsonObject content = new JsonObject();
        content.add(key, Catalog.page(beans, pageNo, pageSize));
        return okB(content);
    }

    private JsonObject user(State.User user, String platformId) {
        JsonObject bean = new JsonObject();
        bean.addProperty("sonySelectId", user.id);
        bean.addProperty("userName", user.name);
        bean.addProperty("userIcon", server.host + "files/image/user/" + user.id + ".png");
        bean.addProperty("platformId", platformId);
        return bean;
    }

    private JsonObject loginPlatforms() {
        JsonArray platforms = new JsonArray();
        String[] names = {"phone", "wechat"};
        for (int i = 0; i < names.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.addProperty("oAuthPlatformID", i + 1);
            item.addProperty("name", names[i]);
            item.addProperty("enable", true);
            item.addProperty("platformLogoUri", server.host + "files/image/platform/" + names[i] + ".png");
            platforms.add(item);
        }
        JsonObject content = new JsonObject();
        content.add("loginPlatforms", platforms);
        return content;
    }

    private static JsonObject shareOption() {
        JsonObject option = new JsonObject();
        for (String name : new String[]{"weixinToOne", "weixinToAll", "sinaWeibo", "qqFrinds", "qqZone"}) {
            option.addProperty(name, true);
        }
        return option;
    }

    // --- comments -----------------------------------------------------------------------------

    private JsonObject saveComment(BackendServer.Req req) {
        JsonObject comment = req.content.has("albumComment") && req.content.get("albumComment").isJsonObject()
                ? req.content.getAsJsonObject("albumComment") : null;
        State.User user = state.user(req.user());
        if (comment == null || user == null) {
            return envelopeB("0", "请先登录", null);
        }
        State.Comment saved = new State.Comment();
        saved.id = state.nextId();
        saved.userId = user.id;
        saved.userName = user.name;
        saved.title = BackendServer.str(comment, "title");
        saved.content = BackendServer.str(comment, "text");
        saved.createTime = State.now();
        synchronized (state) {
            state.comments("album-" + BackendServer.str(comment, "albumId")).add(0, saved);
        }
        return okB(null);
    }

    private JsonObject albumComments(BackendServer.Req req, int pageNo, int pageSize) {
        List<JsonElement> items = new ArrayList<>();
        synchronized (state) {
            for (State.Comment comment : state.comments("album-" + req.param("albumId"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", comment.id);
                bean.addProperty("albumId", req.intParam("albumId", 0));
                bean.addProperty("state", "P");
                bean.addProperty("title", comment.title);
                bean.addProperty("text", comment.content);
                bean.addProperty("createTime", comment.createTime);
                JsonObject author = new JsonObject();
                author.addProperty("sonySelectId", comment.userId);
                author.addProperty("userName", comment.userName);
                author.addProperty("icon", server.host + "files/image/user/" + comment.userId + ".png");
                JsonObject item = new JsonObject();
                item.add("comment", bean);
                item.add("user", author);
                items.add(item);
            }
        }
        JsonObject content = new JsonObject();
        content.add("commentPage", Catalog.page(items, pageNo, pageSize));
        return okB(content);
    }

    private JsonObject search(BackendServer.Req req, int pageNo, int pageSize) {
        String keyword = req.param("keyword");
        String type = req.param("type");
        JsonObject content = new JsonObject();
        if (type == null || "album".equalsIgnoreCase(type)) {
            List<JsonElement> albums = new ArrayList<>();
            for (Catalog.Album album : catalog.data.albums) {
                if (Catalog.matches(album.name, keyword) || Catalog.matches(catalog.artist(album.artistId).name, keyword)) {
                    JsonObject bean = catalog.storeAlbum(album, false, false);
                    bean.add("highlights", highlights(album.name));
                    albums.add(bean);
                }
            }
            content.add("albumPage", Catalog.page(albums, pageNo, pageSize));
        }
        if (type == null || "track".equalsIgnoreCase(type)) {
            List<JsonElement> tracks = new ArrayList<>();
            for (Catalog.Track track : catalog.tracks.values()) {
                if (Catalog.matches(track.name, keyword)) {
                    JsonObject bean = trackWithAlbum(track);
                    bean.add("highlights", highlights(track.name));
                    tracks.add(bean);
                }
            }
            content.add("trackPage", Catalog.page(tracks, pageNo, pageSize));
        }
        if (type == null || "artist".equalsIgnoreCase(type)) {
            List<JsonElement> artists = new ArrayList<>();
            for (Catalog.Named artist : catalog.data.artists) {
                if (Catalog.matches(artist.name, keyword)) {
                    JsonObject bean = artist(artist);
                    bean.add("highlights", highlights(artist.name));
                    artists.add(bean);
                }
            }
            content.add("artistPage", Catalog.page(artists, pageNo, pageSize));
        }
        return okB(content);
    }

    private static JsonObject highlights(String name) {
        JsonObject highlights = new JsonObject();
        highlights.add("name", BackendServer.array(List.of(new com.google.gson.JsonPrimitive(name))));
        return highlights;
    }

    // --- cart, orders, paid goods -----------------------------------------------------------

    private static JsonArray goods(BackendServer.Req req) {
        JsonElement goods = req.content.get("goods");
        return goods != null && goods.isJsonArray() ? goods.getAsJsonArray() : new JsonArray();
    }

    /** "A<albumId>" for an album, "T<trackId>" for a track. */
    private static String key(JsonObject good) {
        return "T".equals(BackendServer.str(good, "type")) ? "T" + BackendServer.str(good, "trackId") : "A" + BackendServer.str(good, "albumId");
    }

    /** The cart on the server: what the client posts is added, and the whole cart comes back. */
    private JsonObject showCart(BackendServer.Req req, State.User user) {
        if (user == null) {
            return envelopeB("0", "请先登录", null);
        }
        synchronized (state) {
            for (JsonElement good : goods(req)) {
                String key = key(good.getAsJsonObject());
                if (user.cart.stream().noneMatch(item -> item[0].equals(key))) {
                    user.cart.add(new String[]{key});
                }
            }
        }
        JsonArray albums = new JsonArray();
        JsonArray tracks = new JsonArray();
        for (String[] item : user.cart) {
            int id = Integer.parseInt(item[0].substring(1));
            if (item[0].startsWith("A") && catalog.albums.containsKey(id)) {
                albums.add(catalog.storeAlbum(catalog.albums.get(id), false, false));
            } else if (item[0].startsWith("T") && catalog.tracks.containsKey(id)) {
                tracks.add(trackWithAlbum(catalog.tracks.get(id)));
            }
        }
        JsonObject goods = new JsonObject();
        goods.add("albums", albums);
        goods.add("tracks", tracks);
        JsonObject content = new JsonObject();
        content.add("goods", goods);
        return okB(content);
    }

    /** The user's order that holds the coupon, unless it was cancelled. */
    private State.Order usedBy(State.User user, String couponId) {
        synchronized (state) {
            for (State.Order order : state.orders.values()) {
                if (!order.membership && order.userId.equals(user.id) && order.coupons.containsKey(couponId) && !"CANCELED".equals(order.status)) {
                    return order;
                }
            }
        }
        return null;
    }

    /** The store coupons the user holds and has not spent on a paid order, with the unpaid order that holds each. */
    private JsonObject couponList(State.User user) {
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : catalog.data.storeCoupons) {
            if (user != null && user.storeCoupons.contains(coupon.get("id").getAsInt())) {
                State.Order order = usedBy(user, coupon.get("id").getAsString());
                if (order == null || !"PAID".equals(order.status)) {
                    JsonObject item = coupon.deepCopy();
                    item.addProperty("orderId", order == null ? null : order.id);
                    coupons.add(item);
                }
            }
        }
        JsonObject content = new JsonObject();
        content.add("couponList", coupons);
        return content;
    }

    private JsonObject couponSelectInit(BackendServer.Req req, State.User user) {
        JsonArray list = new JsonArray();
        if (user != null) {
            for (JsonObject coupon : catalog.data.storeCoupons) {
                if (!user.storeCoupons.contains(coupon.get("id").getAsInt()) || usedBy(user, coupon.get("id").getAsString()) != null) {
                    continue;
                }
                JsonArray goodList = new JsonArray();
                for (JsonElement good : goods(req)) {
                    JsonObject item = good.getAsJsonObject();
                    Catalog.Album album = catalog.albums.get(Integer.parseInt(BackendServer.str(item, "albumId")));
                    if ("A".equals(BackendServer.str(item, "type")) && album != null) {
                        JsonObject bean = catalog.storeAlbum(album, false, false);
                        bean.addProperty("albumId", album.id);
                        bean.addProperty("price", String.valueOf(album.price));
                        bean.addProperty("discountPrice", String.valueOf(album.discountPrice));
                        goodList.add(bean);
                    }
                }
                JsonObject item = new JsonObject();
                item.add("coupon", coupon);
                item.add("goodList", goodList);
                list.add(item);
            }
        }
        JsonObject content = new JsonObject();
        content.add("couponWithGoods", list);
        return okB(content);
    }

    /** The priced order: goods from the request, or from an unfinished order. */
    private JsonObject showOrder(BackendServer.Req req, State.User user, State.Order existing) {
        List<Integer> albumIds = new ArrayList<>();
        List<Integer> trackIds = new ArrayList<>();
        Map<String, Double> coupons = new LinkedHashMap<>();
        if (existing != null) {
            albumIds.addAll(existing.albumIds);
            trackIds.addAll(existing.trackIds);
            coupons.putAll(existing.coupons);
        } else {
            collect(req, albumIds, trackIds);
            reductions(req, albumIds, coupons);
        }
        JsonArray albums = new JsonArray();
        JsonArray tracks = new JsonArray();
        double total = 0;
        for (int id : albumIds) {
            Catalog.Album album = catalog.albums.get(id);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", album.id);
            bean.addProperty("name", album.name);
            bean.addProperty("aritst", catalog.artist(album.artistId).name);
            bean.addProperty("smallIcon", catalog.albumIcon(album));
            bean.addProperty("discountPrice", album.discountPrice);
            albums.add(bean);
            total += album.discountPrice;
        }
        for (int id : trackIds) {
            Catalog.Track track = catalog.tracks.get(id);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", track.id);
            bean.addProperty("name", track.name);
            bean.addProperty("price", track.price);
            bean.addProperty("albumId", track.album.id);
            tracks.add(bean);
            total += track.price;
        }
        JsonArray preferentials = new JsonArray();
        double reduced = 0;
        for (Map.Entry<String, Double> coupon : coupons.entrySet()) {
            if (coupon.getValue() > 0) {
                JsonObject preferential = new JsonObject();
                preferential.addProperty("reduced", coupon.getValue());
                preferential.add("coupon", storeCoupon(coupon.getKey()));
                preferentials.add(preferential);
                reduced += coupon.getValue();
            }
        }
        JsonObject content = new JsonObject();
        content.addProperty("totalPrice", total - reduced);
        content.add("albums", albums);
        content.add("tracks", tracks);
        content.add("preferentials", preferentials);
        content.add("couponList", new JsonArray());
        return okB(content);
    }

    private void collect(BackendServer.Req req, List<Integer> albumIds, List<Integer> trackIds) {
        for (JsonElement good : goods(req)) {
            String key = key(good.getAsJsonObject());
            int id = Integer.parseInt(key.substring(1));
            if (key.startsWith("A") && catalog.albums.containsKey(id) && !albumIds.contains(id)) {
                albumIds.add(id);
            } else if (key.startsWith("T") && catalog.tracks.containsKey(id) && !trackIds.contains(id)) {
                trackIds.add(id);
            }
        }
    }

    private JsonObject storeCoupon(String couponId) {
        for (JsonObject coupon : catalog.data.storeCoupons) {
            if (coupon.get("id").getAsString().equals(couponId)) {
                return coupon;
            }
        }
        return null;
    }

    /** Puts each coupon of the request's couponBundles with what it takes off its own album; gives their sum. */
    private double reductions(BackendServer.Req req, List<Integer> albumIds, Map<String, Double> coupons) {
        JsonElement bundles = req.content.get("couponBundles");
        if (bundles != null && bundles.isJsonArray()) {
            for (JsonElement bundle : bundles.getAsJsonArray()) {
                String couponId = BackendServer.str(bundle.getAsJsonObject(), "couponId");
                coupons.put(couponId, reduction(couponId, BackendServer.str(bundle.getAsJsonObject(), "goodId"), albumIds));
            }
        }
        return coupons.values().stream().mapToDouble(Double::doubleValue).sum();
    }

    /** What the coupon takes off the album it is bound to: the album costs price × discount / 100 (as the app reckons). */
    private double reduction(String couponId, String goodId, List<Integer> albumIds) {
        JsonObject coupon = couponId == null ? null : storeCoupon(couponId);
        Catalog.Album album = goodId == null ? null : catalog.albums.get(Integer.parseInt(goodId));
        return coupon == null || album == null || !albumIds.contains(album.id) ? 0 : album.discountPrice * (100 - coupon.get("discount").getAsInt()) / 100;
    }

    /** A store order, or a retry of one (same orderId, maybe another payType). A free order is paid at once. */
    private JsonObject createOrder(BackendServer.Req req, State.User user) {
        if (user == null) {
            return envelopeB("0", "请先登录", null);
        }
        State.Order order = state.orders.get(req.param("orderId"));
        if (order == null) {
            order = state.newOrder(user.id, false);
            collect(req, order.albumIds, order.trackIds);
            if (order.albumIds.isEmpty() && order.trackIds.isEmpty()) {
                return envelopeB("0", "购物车为空", null);
            }
            for (int id : order.albumIds) {
                order.amount += catalog.albums.get(id).discountPrice;
            }
            for (int id : order.trackIds) {
                order.amount += catalog.tracks.get(id).price;
            }
            order.reduced = reductions(req, order.albumIds, order.coupons);
        }
        order.payType = req.param("payType");
        if (order.amount - order.reduced <= 0) {
            state.markPaid(order.id, catalog);
        }
        JsonObject content = new JsonObject();
        content.addProperty("orderId", order.id);
        content.addProperty("payType", order.payType);
        String amount = String.format(java.util.Locale.US, "%.2f", order.amount - order.reduced);
        content.addProperty("aLiPayParams", "out_trade_no=\"" + order.id + "\"&total_fee=\"" + amount + "\"");
        content.addProperty("orderApply", StreamingApi.petalPayOrder(order, "高解析度音乐"));
        content.addProperty("appid", "wxstandin");
        content.addProperty("noncestr", Integer.toHexString(order.id.hashCode()));
        content.addProperty("packageX", "Sign=WXPay");
        content.addProperty("partnerid", "standin");
        content.addProperty("prepayid", "prepay-" + order.id);
        content.addProperty("sign", "");
        content.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return okB(content);
    }

    private JsonObject paidAlbum(Catalog.Album album, State.Order order) {
        JsonObject bean = catalog.storeAlbum(album, true, true);
        if (!order.albumIds.contains(album.id)) {
            JsonArray tracks = new JsonArray();
            for (JsonElement track : bean.getAsJsonArray("tracks")) {
                if (order.trackIds.contains(track.getAsJsonObject().get("id").getAsInt())) {
                    tracks.add(track);
                }
            }
            bean.add("tracks", tracks);
        }
        return bean;
    }

    private JsonObject paidGoods(State.User user, int pageNo, int pageSize) {
        List<JsonElement> goods = new ArrayList<>();
        if (user != null) {
            synchronized (state) {
                for (State.Order order : state.orders.values()) {
                    if (order.membership || !"PAID".equals(order.status) || !order.userId.equals(user.id)) {
                        continue;
                    }
                    List<Integer> albumIds = new ArrayList<>(order.albumIds);
                    for (int trackId : order.trackIds) {
                        int albumId = catalog.tracks.get(trackId).album.id;
                        if (!albumIds.contains(albumId)) {
                            albumIds.add(albumId);
                        }
                    }
                    for (int albumId : albumIds) {
                        JsonObject album = paidAlbum(catalog.albums.get(albumId), order);
                        JsonObject item = new JsonObject();
                        item.addProperty("acquistionTime", order.paidTime);
                        item.add("album", album);
                        item.addProperty("orderId", order.id);
                        item.addProperty("goodType", order.albumIds.contains(albumId) ? "A" : "T");
                        item.addProperty("paidTraksCount", album.getAsJsonArray("tracks").size());
                        goods.add(item);
                    }
                }
            }
        }
        JsonObject content = new JsonObject();
        content.add("page", Catalog.page(goods, pageNo, pageSize));
        return okB(content);
    }
}
