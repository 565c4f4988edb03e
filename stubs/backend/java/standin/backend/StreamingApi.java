/*
 * Part of the stand-in backend (see BackendServer): the streaming API that the app's Retrofit
 * interface com.dallavo.universal.net.Api calls, POST (or GET) "streaming/<call>/v1/android".
 * Each call answers from the catalogue and from the user's state; result code 1 is success.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static standin.backend.BackendServer.array;
import static standin.backend.BackendServer.envelopeA;
import static standin.backend.BackendServer.okA;

class StreamingApi {
    /** Seconds of audio in one stream segment. */
    static final int SEGMENT_SECONDS = 10;

    private final BackendServer server;
    private final Catalog catalog;
    private final State state;

    StreamingApi(BackendServer server) {
        this.server = server;
        this.catalog = server.catalog;
        this.state = server.state;
    }

    JsonElement answer(BackendServer.Req req) {
        String[] parts = req.path.split("/");
        if (parts.length == 6 && "streaming".equals(parts[1]) && "comment".equals(parts[2])) {
            return thumb(req, parts[3]);
        }
        if (parts.length != 5 || !"streaming".equals(parts[1]) || !"android".equalsIgnoreCase(parts[4])) {
            return null;
        }
        String call = parts[2];
        boolean ia = call.contains("Ia") || call.contains("IA");
        State.User user = state.user(req.user());
        switch (call) {
            case "getStreamingHome":
            case "getIaHome":
                return okA(home(ia));
            case "getStartUpPage":
                return okA(startUp());
            case "getAdver": {
                JsonObject info = new JsonObject();
                info.addProperty("id", 1);
                info.addProperty("content", server.host + "settings/guide.html");
                JsonObject bean = new JsonObject();
                bean.add("adverInfo", info);
                return okA(bean);
            }
            case "isOpenInvite": {
                JsonObject bean = new JsonObject();
                bean.addProperty("enabled", true);
                return okA(bean);
            }
            case "freeTiral":
                return okA(freeTrial());
            case "getAlbunDetail":
            case "getIaAlbunDetail":
                return albumDetail(req, user);
            case "getMusicDetail":
            case "getFreeMusicDetail":
            case "getIaMusicDetail":
            case "getIaFreeMusicDetail":
                return musicDetail(req, user, call.contains("Free"));
            case "getSegment":
            case "getFreeSegment":
            case "getIaSegment":
            case "getIaFreeSegment":
                return segment(req, user, call.contains("Free"));
            case "saveMusicFollow":
                return follow(req, user, "musicId", u -> u.favoriteMusic);
            case "saveAlbumFollow":
                return follow(req, user, "albumId", u -> u.favoriteAlbums);
            case "favoriteSongMenu":
                return follow(req, user, "musiclistId", u -> u.favoriteSongMenus);
            case "getTopCategory":
            case "getIATopCategory":
                return okA(topCategory());
            case "getAlbumByCategoryId":
            case "getIaAlbumByCategoryId": {
                JsonObject bean = new JsonObject();
                bean.add("list", albumPage(filter(req, ia), req));
                return okA(bean);
            }
            case "getFilterData":
            case "getIaFilterData":
            case "getMoreCorporationData":
            case "getIaMoreCorporationData":
                return okA(filterData(ia));
            case "getLatestRelease":
            case "getIaLatestRelease":
            case "getMoreRecpmmendAlbum":
            case "getIaMoreRecpmmendAlbum": {
                List<Catalog.Album> albums = filter(req, ia);
                if (call.contains("Latest")) {
                    albums.sort(Comparator.comparing((Catalog.Album a) -> a.releaseTime).reversed());
                }
                JsonObject bean = new JsonObject();
                bean.add("items", albumPage(albums, req));
                return okA(bean);
            }
            case "getRanking":
            case "getIaRanking":
                return okA(ranking(ia));
            case "getRankingDetail":
            case "getIaRankingDetail":
                return okA(rankingDetail(req, ia));
            case "getHotKeywords":
            case "getIaHotKeywords": {
                JsonArray keywords = new JsonArray();
                for (String keyword : catalog.data.hotKeywords) {
                    JsonObject item = new JsonObject();
                    item.addProperty("keyword", keyword);
                    keywords.add(item);
                }
                JsonObject bean = new JsonObject();
                bean.add("hotKeywords", keywords);
                return okA(bean);
            }
            case "getSuggest":
            case "getIaSuggest":
            case "getDownlodSuggest":
                return okA(suggest(req.param("keyword"), req.intParam("size", 20)));
            case "search":
            case "searchIa":
                return okA(search(req, "searchIa".equals(call)));
            case "getSongMenuCategory":
            case "getIaSongMenuCategory":
                return okA(songMenuCategory());
            case "getSongMenuRecommended":
            case "getIaSongMenuRecommended":
            case "getSongMenuByCategoryId":
                return okA(songMenus(req));
            case "getSongMenuDetail":
                return songMenuDetail(req, user);
            case "getSongMenuComment":
                return okA(comments("musiclist-" + req.param("musiclistId"), user, req));
            case "getAlbumComment":
                return okA(comments("album-" + req.param("albumId"), user, req));
            case "getRankingComment":
                return okA(comments("ranking-" + req.param("categoryId") + "-" + req.param("type"), user, req));
            case "commentSongMenu":
                return comment("musiclist-" + req.param("musiclistId"), user, req);
            case "commentAlbum":
                return comment("album-" + req.param("albumId"), user, req);
            case "commentRanking":
                return comment("ranking-" + req.param("categoryId") + "-" + req.param("type"), user, req);
            case "getFavoriteMusic":
            case "getFavoriteAlbum":
            case "getFavoriteSongMenu":
                return favorites(call, user, req);
            case "deleteFavorite":
                if (user != null) {
                    for (JsonElement id : listParam(req, "musiclistIdList")) {
                        user.favoriteSongMenus.remove(id.getAsInt());
                    }
                }
                return okA(null);
            case "getPlayList":
            case "findUserPlaylistDetail":
                return okA(playLists(user));
            case "saveUserPlaylist":
                return saveUserPlaylist(req, user);
            case "saveUserPlaylist2":
                return saveUserPlaylist2(req);
            case "getUserPlayListMusic":
                return userPlayListMusic(req, user);
            case "sortUserPlayList": {
                State.Playlist playlist = playlist(user, req);
                if (playlist != null) {
                    playlist.musicIds.clear();
                    playlist.musicIds.addAll(ids(req.param("musicIds")));
                }
                return okA(null);
            }
            case "deleteUserTrack": {
                State.Playlist playlist = playlist(user, req);
                if (playlist != null) {
                    playlist.musicIds.remove(Integer.valueOf(req.intParam("musicId", -1)));
                }
                return okA(null);
            }
            case "deletePlayList":
                if (user != null) {
                    for (JsonElement id : listParam(req, "playlistIdList")) {
                        user.playlists.remove(id.getAsInt());
                    }
                }
                return okA(null);
            case "verifySongMenu":
                return verifySongMenu(req, user);
            case "createSongMenu": {
                State.Playlist playlist = playlist(user, req);
                if (playlist == null) {
                    return envelopeA(0, "歌单不存在", new JsonObject());
                }
                playlist.description = req.param("description");
                playlist.status = 1;
                return okA(null);
            }
            case "isVip":
                return okA(vip(user));
            case "getDiscountCoupon":
                return okA(coupons(catalog.data.discountCoupons, user, false));
            case "getExperienceCoupon":
                return okA(coupons(catalog.data.experienceCoupons, user, true));
            case "conversionCoupon":
                return okA(conversion(req, user));
            case "activiateCoupon":
                return activateCoupon(req, user);
            case "unbindCoupon": {
                String orderId = req.param("orderId ");
                if (user != null && orderId != null) {
                    user.couponOrders.remove(orderId.trim());
                }
                return okA(null);
            }
            case "getOrderInfo":
                return orderInfo(req);
            case "getOrderSatus":
            case "getDownOrderStatus": {
                State.Order order = state.orders.get(req.param("orderId"));
                JsonObject bean = new JsonObject();
                bean.addProperty("status", order == null ? "CANCELED" : order.status);
                return okA(bean);
            }
            case "getAliPayData":
            case "getHuaweiPayData":
            case "getWxPayData":
            case "createQrcode":
                return payData(call, req);
            case "syncMemberOrderAndSign":
                return okA(null);
            case "cancelOrder": {
                State.Order order = state.orders.get(req.param("orderId"));
                if (order != null && !"PAID".equals(order.status)) {
                    order.status = "CANCELED";
                }
                return okA(null);
            }
            case "findOrder":
                return okA(findOrder(user));
            case "cpUnSign":
                if (user != null) {
                    user.renewalCancelled = true;
                }
                return okA(null);
            case "getMessages":
                return okA(messages(user));
            case "delMessages":
                if (user != null) {
                    user.deletedMessages.add(req.intParam("messageId", -1));
                }
                return okA(null);
            case "updateMessageStatus":
                if (user != null) {
                    user.readMessages.add(req.intParam("messageId", -1));
                }
                return okA(null);
            case "registerLoginDevice":
                if (user != null) {
                    user.deviceRegistered = true;
                }
                return okA(null);
            case "setPushCid":
                if (user != null) {
                    user.cid = req.param("cid");
                }
                return okA(null);
            case "logout":
                if (user != null) {
                    user.cid = null;
                }
                return okA(null);
            case "cancelAccount":
                if (user == null) {
                    return envelopeA(0, "未登录", new JsonObject());
                }
                synchronized (state) {
                    state.users.remove(user.id);
                }
                return okA(null);
            case "sendMailVerify":
                // The mail form asks for a mail code; it needs the image code just shown.
                return server.files.captcha().equals(req.param("imageAuthCode")) ? okA(null) : envelopeA(0, "图形验证码错误", new JsonObject());
            case "savePlayList":
            case "putMusicRecoder":
            case "putRecord":
            case "putClickRecord":
            case "readAdver":
                return okA(null);
            default:
                return null;
        }
    }

    // --- home -------------------------------------------------------------------------------

    private JsonObject home(boolean ia) {
        List<Catalog.Album> albums = albums(ia);
        JsonObject home = new JsonObject();
        JsonArray banners = new JsonArray();
        for (Catalog.Banner banner : catalog.data.banners) {
            if (ia && "360RAhome".equals(banner.type)) {
                continue; // the way into the 360 section, which is this home
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", banner.type);
            item.addProperty("contentId", banner.contentId);
            item.addProperty("content", "");
            item.addProperty("name", banner.name);
            item.addProperty("icon", server.host + "files/image/banner/" + banner.contentId + ".png");
            banners.add(item);
        }
        home.add("topBanners", section(0, "items", banners));
        JsonArray music = new JsonArray();
        for (Catalog.Album album : albums) {
            Catalog.Track track = catalog.tracksOf(album).get(0);
            JsonObject item = new JsonObject();
            item.addProperty("musicId", track.id);
            item.addProperty("title", track.name);
            item.addProperty("subTitle", catalog.artist(album.artistId).name);
            item.addProperty("icon", catalog.albumIcon(album));
            item.addProperty("isHiRes", album.hiRes);
            item.addProperty("isHot", album.hot);
            item.addProperty("isPremium", album.premium);
            music.add(item);
        }
        home.add("recommendedMusic", section(3, "items", music));
        JsonArray hot = new JsonArray();
        for (Catalog.Ranking ranking : catalog.data.rankings) {
            JsonArray list = new JsonArray();
            for (int id : ranking.trackIds) {
                Catalog.Track track = catalog.tracks.get(id);
                if (Catalog.is360(track.album) == ia) {
                    JsonObject item = new JsonObject();
                    item.addProperty("musicId", track.id);
                    item.addProperty("title", track.name);
                    item.addProperty("subTitle", catalog.artist(track.album.artistId).name);
                    item.addProperty("icon", catalog.albumIcon(track.album));
                    list.add(item);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("categoryName", ranking.categoryName);
            item.add("musiclist", list);
            hot.add(item);
        }
        home.add("hotMusic", section(4, "items", hot));
        JsonArray albumItems = new JsonArray();
        for (Catalog.Album album : albums) {
            JsonObject item = new JsonObject();
            item.addProperty("albumId", album.id);
            item.addProperty("title", album.name);
            item.addProperty("artist", catalog.artist(album.artistId).name);
            item.addProperty("icon", catalog.albumIcon(album));
            item.addProperty("pr_bitRate", album.bitrate);
            item.addProperty("property", album.property);
            item.addProperty("is360RA", Catalog.is360(album));
            item.addProperty("isHiRes", album.hiRes);
            item.addProperty("isHot", album.hot);
            item.addProperty("isPremium", album.premium);
            albumItems.add(item);
        }
        home.add("recommendedAlbum", section(5, "items", albumItems));
        JsonObject latest = section(2, "items", albumItems);
        latest.addProperty("releaseTime", albums.stream().map(a -> a.releaseTime).max(String::compareTo).orElse(""));
        home.add("latestReleaseAlbum", latest);
        JsonArray menus = new JsonArray();
        for (Catalog.SongMenu menu : catalog.data.songMenus) {
            JsonObject item = new JsonObject();
            item.addProperty("musiclistId", menu.id);
            item.addProperty("title", menu.title);
            item.addProperty("icon", songMenuIcon(menu));
            menus.add(item);
        }
        home.add("recommendedMusiclist", section(1, "items", menus));
        home.addProperty("noticeMsg", "");
        for (int i = 1; i <= 15; i++) {
            home.add("middleBanners" + i, section(-1, "items", new JsonArray()));
            JsonObject column = section(-1, "items", new JsonArray());
            column.addProperty("title", "");
            home.add("commonColumn" + i, column);
        }
        JsonArray areas = new JsonArray();
        for (Catalog.Area area : catalog.data.areas) {
            JsonObject item = new JsonObject();
            item.addProperty("type", "streamingarea");
            item.addProperty("contentId", area.id);
            item.addProperty("content", "");
            item.addProperty("name", area.name);
            item.addProperty("icon", server.host + "files/image/area/" + area.id + ".png");
            areas.add(item);
        }
        JsonObject column = section(6, "items", areas);
        column.addProperty("title", "专区");
        home.add("commonColumn1", column);
        return home;
    }

    private static JsonObject section(int index, String key, JsonArray items) {
        JsonObject section = new JsonObject();
        section.addProperty("index", index);
        section.add(key, items);
        return section;
    }

    private JsonObject startUp() {
        JsonArray pages = new JsonArray();
        for (JsonObject page : catalog.data.startupPages) {
            JsonObject copy = page.deepCopy();
            copy.addProperty("icon", server.host + "files/image/startup/" + page.get("content_id").getAsInt() + ".png");
            pages.add(copy);
        }
        JsonObject bean = new JsonObject();
        bean.add("startupPage", pages);
        return bean;
    }

    private JsonObject freeTrial() {
        JsonArray items = new JsonArray();
        for (Catalog.Track track : catalog.tracks.values()) {
            if (!track.freeTrial) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("musicId", track.id);
            item.addProperty("name", track.name);
            item.addProperty("albumId", String.valueOf(track.album.id));
            item.addProperty("albumName", track.album.name);
            item.addProperty("artist", catalog.artist(track.album.artistId).name);
            item.addProperty("bitrate", track.album.bitrate);
            item.addProperty("duration", track.duration);
            item.addProperty("largeIcon", catalog.albumIcon(track.album));
            item.addProperty("smallIcon", catalog.albumIcon(track.album));
            item.addProperty("property", track.album.property);
            item.addProperty("rights", "free");
            items.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.add("items", items);
        return bean;
    }

    // --- albums and tracks ------------------------------------------------------------------

    private List<Catalog.Album> albums(boolean ia) {
        List<Catalog.Album> list = new ArrayList<>();
        for (Catalog.Album album : catalog.data.albums) {
            if (Catalog.is360(album) == ia) {
                list.add(album);
            }
        }
        return list;
    }

    private boolean permitted(State.User user) {
        return user != null && state.membership(user.id).active;
    }

    private JsonObject albumDetail(BackendServer.Req req, State.User user) {
        Catalog.Album album = catalog.albums.get(req.intParam("albumId", -1));
        if (album == null) {
            return envelopeA(1301, "专辑不存在", new JsonObject());
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("albumId", album.id);
        bean.addProperty("name", album.name);
        bean.addProperty("artist", catalog.artist(album.artistId).name);
        bean.addProperty("singer", catalog.artist(album.artistId).name);
        bean.addProperty("brand", catalog.corp(album.corpId).name);
        bean.addProperty("largeIcon", catalog.albumIcon(album));
        bean.addProperty("smallIcon", catalog.albumIcon(album));
        bean.addProperty("format", album.format);
        bean.addProperty("bitrate", album.bitrate);
        bean.addProperty("releaseTime", album.releaseTime);
        bean.addProperty("description", album.description);
        bean.addProperty("album_desc", album.description);
        bean.addProperty("isHiRes", album.hiRes);
        bean.addProperty("is360RA", Catalog.is360(album));
        bean.addProperty("isSegmented", true);
        boolean followed = user != null && user.favoriteAlbums.contains(album.id);
        bean.addProperty("isFollow", followed ? 1 : 0);
        bean.addProperty("hasFollow", followed ? 1 : 0);
        bean.addProperty("followNumber", String.valueOf(state.followers(album.id, u -> u.favoriteAlbums)));
        int comments = state.comments("album-" + album.id).size();
        bean.addProperty("hasComment", comments > 0 ? 1 : 0);
        bean.addProperty("commentNumber", String.valueOf(comments));
        JsonArray cdList = new JsonArray();
        double size = 0;
        for (Catalog.Cd cd : album.cds) {
            JsonArray musiclist = new JsonArray();
            for (Catalog.Track track : cd.tracks) {
                musiclist.add(catalog.musiclistBean(track));
                size += Catalog.sizeMb(track);
            }
            JsonObject cdBean = new JsonObject();
            cdBean.addProperty("type", cd.name);
            cdBean.addProperty("categoryName", cd.name);
            cdBean.addProperty("workName", cd.name);
            cdBean.add("musiclist", musiclist);
            cdList.add(cdBean);
        }
        bean.add("cdList", cdList);
        bean.addProperty("size", Math.round(size * 100) / 100.0);
        JsonArray models = catalog.playModels(catalog.tracksOf(album).get(0), permitted(user));
        models.get(0).getAsJsonObject().addProperty("property", album.property);
        bean.add("playModels", models);
        bean.add("backCover", array(List.of(new com.google.gson.JsonPrimitive(catalog.albumIcon(album)))));
        return okA(bean);
    }

    private JsonObject musicDetail(BackendServer.Req req, State.User user, boolean free) {
        Catalog.Track track = catalog.tracks.get(req.intParam("musicId", -1));
        if (track == null) {
            return envelopeA(1301, "曲目不存在", new JsonObject());
        }
        Catalog.Album album = track.album;
        JsonObject bean = new JsonObject();
        bean.addProperty("musicId", track.id);
        bean.addProperty("musicName", track.name);
        bean.addProperty("albumId", album.id);
        bean.addProperty("albumName", album.name);
        bean.addProperty("singer", catalog.artist(album.artistId).name);
        bean.addProperty("brand", catalog.corp(album.corpId).name);
        bean.addProperty("icon", catalog.albumIcon(album));
        bean.addProperty("description", album.description);
        bean.addProperty("bitrate", album.bitrate);
        bean.addProperty("releaseTime", album.releaseTime);
        bean.addProperty("duration", Catalog.seconds(track.duration));
        bean.addProperty("size", Catalog.sizeMb(track));
        bean.addProperty("property", album.property);
        bean.addProperty("is360RA", Catalog.is360(album));
        bean.addProperty("isHiRes", album.hiRes);
        bean.addProperty("isSegmented", true);
        bean.addProperty("isFreeTrail", track.freeTrial);
        boolean followed = user != null && user.favoriteMusic.contains(track.id);
        bean.addProperty("isFollow", followed ? 1 : 0);
        bean.addProperty("hasFollow", followed ? 1 : 0);
        bean.addProperty("followNumber", String.valueOf(state.followers(track.id, u -> u.favoriteMusic)));
        bean.addProperty("hasComment", 0);
        bean.addProperty("commentNumber", "0");
        // Anyone may stream a free-trial track (its trial, see segment), through either call.
        bean.add("playModels", catalog.playModels(track, track.freeTrial || !free && permitted(user)));
        return okA(bean);
    }

    /** The stream of a track: segments of SEGMENT_SECONDS, each a short WAV file. */
    private JsonObject segment(BackendServer.Req req, State.User user, boolean free) {
        Catalog.Track track = catalog.tracks.get(req.intParam("indexId", -1));
        if (track == null) {
            return envelopeA(1301, "曲目不存在", new JsonObject());
        }
        // A non-member hears a free-trial track's trial also through getSegment, as the app plays
        // tracks opened outside 免费试听 (the home's hot tracks, charts, song menus) that way.
        boolean trial = free || !permitted(user);
        if (trial && !track.freeTrial) {
            return envelopeA(1000, "请开通会员", new JsonObject());
        }
        int seconds = trial ? Math.min(30, Catalog.seconds(track.duration)) : Catalog.seconds(track.duration);
        int segments = (seconds + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
        JsonArray names = new JsonArray();
        for (int i = 0; i < segments; i++) {
            names.add(i + ".wav");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("musicId", track.id);
        bean.addProperty("baseUrl", server.host + "files/stream/" + track.id + "/");
        bean.add("names", names);
        bean.addProperty("segments", segments);
        // One segment is segmentSize frames of frameSize samples (MusicService.setMusicDuration).
        bean.addProperty("segmentSize", SEGMENT_SECONDS);
        bean.addProperty("sampleRate", FileRoutes.SAMPLE_RATE);
        bean.addProperty("sampleBit", 8);
        bean.addProperty("samples", seconds * FileRoutes.SAMPLE_RATE);
        bean.addProperty("frameSize", FileRoutes.SAMPLE_RATE);
        bean.addProperty("format", "WAV");
        bean.addProperty("property", track.album.property);
        return okA(bean);
    }

    private JsonObject follow(BackendServer.Req req, State.User user, String key, Function<State.User, Set<Integer>> selector) {
        if (user == null) {
            return envelopeA(0, "请先登录", new JsonObject());
        }
        int id = req.intParam(key, -1);
        boolean follow = req.intParam("isFollow", 1) == 1;
        if (follow) {
            selector.apply(user).add(id);
        } else {
            selector.apply(user).remove(id);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("hasFollow", follow ? 1 : 0);
        bean.addProperty("followNumber", String.valueOf(state.followers(id, selector)));
        return okA(bean);
    }

    // --- categories, lists, rankings, search ------------------------------------------------

    private JsonObject topCategory() {
        JsonArray list = new JsonArray();
        for (Catalog.Category category : catalog.data.categories) {
            JsonArray items = new JsonArray();
            for (Catalog.Named sub : category.subs) {
                JsonObject item = new JsonObject();
                item.addProperty("categoryId", sub.id);
                item.addProperty("name", sub.name);
                items.add(item);
            }
            JsonObject group = new JsonObject();
            group.addProperty("groupName", category.name);
            group.add("items", items);
            JsonObject bean = new JsonObject();
            bean.addProperty("categoryId", category.id);
            bean.addProperty("categoryName", category.name);
            bean.add("sublist", array(List.of(group)));
            list.add(bean);
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        return bean;
    }

    /** The albums that pass the filters a list screen sends (empty or 0 means any). */
    private List<Catalog.Album> filter(BackendServer.Req req, boolean ia) {
        List<Catalog.Album> list = new ArrayList<>();
        for (Catalog.Album album : albums(ia)) {
            if (matchesId(req, "pId", album.categoryId) && matchesId(req, "categoryId", album.categoryId)
                    && matchesId(req, "subId", album.subCategoryId) && matchesId(req, "typeId", album.categoryId)
                    && matchesId(req, "brandId", album.corpId) && matchesId(req, "corporationId", album.corpId)
                    && matchesText(req, "grade", String.valueOf(Catalog.grade(album)))
                    && matchesText(req, "format", album.format)
                    && matchesText(req, "bitrate", album.bitrate) && matchesText(req, "bitRate", album.bitrate)) {
                list.add(album);
            }
        }
        return list;
    }

    private static boolean matchesId(BackendServer.Req req, String key, int id) {
        String value = req.param(key);
        return value == null || value.isEmpty() || "0".equals(value) || "-1".equals(value) || String.valueOf(id).equals(value);
    }

    private static boolean matchesText(BackendServer.Req req, String key, String text) {
        String value = req.param(key);
        return value == null || value.isEmpty() || "0".equals(value) || "-1".equals(value) || value.equalsIgnoreCase(text);
    }

    /**
     * A page of the albums in the order the sort pop-up asks for (MusicSortPop's "orderby"): newest
     * first for PD, earliest first for PA, most commented first for HD, by name for LA and LD; else
     * (DS: 推荐) as they come.
     */
    private JsonArray albumPage(List<Catalog.Album> albums, BackendServer.Req req) {
        String orderby = String.valueOf(req.param("orderby"));
        Comparator<Catalog.Album> byTime = Comparator.comparing(a -> a.releaseTime);
        Comparator<Catalog.Album> byName = Comparator.comparing(a -> a.name, String.CASE_INSENSITIVE_ORDER);
        if (orderby.startsWith("P")) {
            albums.sort("PD".equals(orderby) ? byTime.reversed() : byTime);
        } else if (orderby.startsWith("L")) {
            albums.sort("LD".equals(orderby) ? byName.reversed() : byName);
        } else if ("HD".equals(orderby)) {
            albums.sort(Comparator.comparingInt((Catalog.Album a) -> -state.comments("album-" + a.id).size()).thenComparing(a -> !a.hot));
        }
        List<JsonElement> beans = new ArrayList<>();
        for (Catalog.Album album : albums) {
            beans.add(catalog.baseAlbum(album));
        }
        return Catalog.page(beans, req.intParam("pageNo", 0), req.intParam("pageSize", 20)).getAsJsonArray("content");
    }

    /**
     * The filter lists; each starts with its "all" entry (id 0), which the app selects on reset.
     * The rates and formats are those of the albums in the asked catalogue (360 or not).
     */
    private JsonObject filterData(boolean ia) {
        JsonObject bean = new JsonObject();
        JsonArray categories = new JsonArray();
        categories.add(filterItem("0", "全部"));
        for (Catalog.Category category : catalog.data.categories) {
            categories.add(filterItem(String.valueOf(category.id), category.name));
        }
        JsonArray brands = new JsonArray();
        brands.add(filterItem("0", "全部"));
        for (Catalog.Named corp : catalog.data.corporations) {
            brands.add(filterItem(String.valueOf(corp.id), corp.name));
        }
        JsonArray grades = new JsonArray();
        grades.add(filterItem("0", "全部"));
        grades.add(filterItem("200", "PLUS"));
        grades.add(filterItem("300", "PREMIUM"));
        JsonArray bitRates = new JsonArray();
        bitRates.add(filterItem("0", "全部"));
        JsonArray formats = new JsonArray();
        formats.add(filterItem("0", "全部"));
        List<String> seenRates = new ArrayList<>();
        List<String> seenFormats = new ArrayList<>();
        for (Catalog.Album album : catalog.data.albums) {
            if (Catalog.is360(album) != ia) {
                continue;
            }
            if (!seenRates.contains(album.bitrate)) {
                seenRates.add(album.bitrate);
                bitRates.add(filterItem(album.bitrate, album.bitrate));
            }
            if (!seenFormats.contains(album.format)) {
                seenFormats.add(album.format);
                formats.add(filterItem(album.format, album.format));
            }
        }
        bean.add("category", categories);
        bean.add("brand", brands);
        bean.add("grade", grades);
        bean.add("bitRate", bitRates);
        bean.add("format", formats);
        return bean;
    }

    private static JsonObject filterItem(String id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        return item;
    }

    private List<Catalog.Track> rankingTracks(Catalog.Ranking ranking, boolean ia) {
        List<Catalog.Track> list = new ArrayList<>();
        for (int id : ranking.trackIds) {
            Catalog.Track track = catalog.tracks.get(id);
            if (Catalog.is360(track.album) == ia) {
                list.add(track);
            }
        }
        return list;
    }

    private JsonObject ranking(boolean ia) {
        JsonArray items = new JsonArray();
        for (Catalog.Ranking ranking : catalog.data.rankings) {
            JsonArray tracks = new JsonArray();
            for (Catalog.Track track : rankingTracks(ranking, ia)) {
                tracks.add(catalog.baseMusic(track));
            }
            JsonObject item = new JsonObject();
            item.addProperty("categoryId", ranking.categoryId);
            item.addProperty("categoryName", ranking.categoryName);
            item.add("items", tracks);
            items.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.add("items", items);
        return bean;
    }

    private JsonObject rankingDetail(BackendServer.Req req, boolean ia) {
        int categoryId = req.intParam("categoryId", -1);
        List<JsonElement> tracks = new ArrayList<>();
        for (Catalog.Ranking ranking : catalog.data.rankings) {
            if (ranking.categoryId == categoryId) {
                for (Catalog.Track track : rankingTracks(ranking, ia)) {
                    if (matchesText(req, "grade", String.valueOf(Catalog.grade(track.album)))) {
                        tracks.add(catalog.baseMusic(track));
                    }
                }
            }
        }
        JsonObject page = Catalog.page(tracks, req.intParam("pageNo", 0), req.intParam("pageSize", 20));
        int comments = state.comments("ranking-" + categoryId + "-" + req.param("type")).size();
        JsonObject bean = new JsonObject();
        bean.add("items", page.get("content"));
        bean.addProperty("totalRow", tracks.size());
        bean.addProperty("totalPage", page.get("totalPages").getAsInt());
        // The chart screen shows hasComment as its comment count (its 360 branch commentNumber).
        bean.addProperty("hasComment", comments);
        bean.addProperty("commentNumber", String.valueOf(comments));
        return bean;
    }

    private JsonObject suggest(String keyword, int size) {
        List<String> names = new ArrayList<>();
        if (keyword != null && !keyword.trim().isEmpty()) {
            for (Catalog.Album album : catalog.data.albums) {
                if (Catalog.matches(album.name, keyword) && !names.contains(album.name)) {
                    names.add(album.name);
                }
                for (Catalog.Track track : catalog.tracksOf(album)) {
                    if (Catalog.matches(track.name, keyword) && !names.contains(track.name)) {
                        names.add(track.name);
                    }
                }
            }
            for (Catalog.Named artist : catalog.data.artists) {
                if (Catalog.matches(artist.name, keyword) && !names.contains(artist.name)) {
                    names.add(artist.name);
                }
            }
        }
        JsonArray suggest = new JsonArray();
        for (String name : names.subList(0, Math.min(size, names.size()))) {
            suggest.add(name);
        }
        JsonObject bean = new JsonObject();
        bean.add("suggest", suggest);
        return bean;
    }

    private JsonObject search(BackendServer.Req req, boolean ia) {
        String keyword = req.param("keyword");
        String type = req.param("type") == null ? "all" : req.param("type");
        int pageNo = req.intParam("pageNo", 0);
        int pageSize = req.intParam("pageSize", 20);
        List<JsonElement> albums = new ArrayList<>();
        List<JsonElement> tracks = new ArrayList<>();
        List<JsonElement> artists = new ArrayList<>();
        List<JsonElement> menus = new ArrayList<>();
        for (Catalog.Album album : filter(req, ia)) {
            String artist = catalog.artist(album.artistId).name;
            // artistQuery: the album page's artist and label (厂牌) links search a name exactly.
            boolean byArtist = "artistQuery".equals(type) ? artist.equalsIgnoreCase(keyword) || catalog.corp(album.corpId).name.equalsIgnoreCase(keyword) : Catalog.matches(artist, keyword);
            if (Catalog.matches(album.name, keyword) || byArtist) {
                JsonObject bean = catalog.baseAlbum(album);
                bean.addProperty("namelight", album.name);
                bean.addProperty("artistlight", artist);
                albums.add(bean);
            }
            for (Catalog.Track track : catalog.tracksOf(album)) {
                if (Catalog.matches(track.name, keyword) || byArtist) {
                    JsonObject bean = catalog.baseMusic(track);
                    bean.addProperty("namelight", track.name);
                    bean.addProperty("artistlight", artist);
                    tracks.add(bean);
                }
            }
        }
        for (Catalog.Named artist : catalog.data.artists) {
            if (Catalog.matches(artist.name, keyword)) {
                JsonObject bean = new JsonObject();
                bean.addProperty("indexId", artist.id);
                bean.addProperty("name", artist.name);
                bean.addProperty("namelight", artist.name);
                bean.addProperty("iconUrl", server.host + "files/image/artist/" + artist.id + ".png");
                artists.add(bean);
            }
        }
        for (Catalog.SongMenu menu : catalog.data.songMenus) {
            if (Catalog.matches(menu.title, keyword)) {
                JsonObject bean = new JsonObject();
                bean.addProperty("indexId", menu.id);
                bean.addProperty("title", menu.title);
                bean.addProperty("titlelight", menu.title);
                bean.addProperty("icon", songMenuIcon(menu));
                bean.addProperty("num", menu.trackIds.size());
                menus.add(bean);
            }
        }
        boolean all = "all".equals(type);
        JsonObject bean = new JsonObject();
        if (all || "album".equals(type) || "artistQuery".equals(type)) {
            bean.add("album", Catalog.page(albums, pageNo, pageSize));
        }
        if (all || "track".equals(type) || "artistQuery".equals(type)) {
            bean.add("track", Catalog.page(tracks, pageNo, pageSize));
        }
        if (all || "artist".equals(type)) {
            bean.add("artist", Catalog.page(artists, pageNo, pageSize));
        }
        if (all || "songlist".equals(type)) {
            bean.add("songlist", Catalog.page(menus, pageNo, pageSize));
        }
        return bean;
    }

    // --- song menus and comments --------------------------------------------------------------

    private String songMenuIcon(Catalog.SongMenu menu) {
        return server.host + "files/image/songmenu/" + menu.id + ".png";
    }

    private JsonObject songMenuCategory() {
        JsonArray items = new JsonArray();
        for (Catalog.SongMenuCategory category : catalog.data.songMenuCategories) {
            JsonArray subs = new JsonArray();
            for (Catalog.SongMenuSub sub : category.sub) {
                JsonObject child = new JsonObject();
                child.addProperty("categoryId", sub.categoryId);
                child.addProperty("name", sub.name);
                subs.add(child);
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", category.name);
            item.add("sub", subs);
            items.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.add("items", items);
        return bean;
    }

    private JsonObject songMenuBean(Catalog.SongMenu menu) {
        JsonObject bean = new JsonObject();
        bean.addProperty("musiclistId", menu.id);
        bean.addProperty("name", menu.title);
        bean.addProperty("icon", songMenuIcon(menu));
        return bean;
    }

    private JsonObject songMenus(BackendServer.Req req) {
        String categoryId = req.param("categoryId");
        List<JsonElement> menus = new ArrayList<>();
        for (Catalog.SongMenu menu : catalog.data.songMenus) {
            if (categoryId == null || categoryId.isEmpty() || menu.categoryIds.contains(req.intParam("categoryId", -1))) {
                menus.add(songMenuBean(menu));
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("items", Catalog.page(menus, req.intParam("pageNo", 0), req.intParam("pageSize", 10)).get("content"));
        return bean;
    }

    private JsonObject songMenuDetail(BackendServer.Req req, State.User user) {
        Catalog.SongMenu menu = catalog.songMenu(req.intParam("musiclistId", -1));
        if (menu == null) {
            return envelopeA(1301, "歌单不存在", new JsonObject());
        }
        JsonArray music = new JsonArray();
        for (int id : menu.trackIds) {
            music.add(catalog.baseMusic(catalog.tracks.get(id)));
        }
        JsonObject ret = new JsonObject();
        ret.addProperty("musiclistId", menu.id);
        ret.addProperty("title", menu.title);
        ret.addProperty("description", menu.description);
        ret.addProperty("icon", songMenuIcon(menu));
        ret.addProperty("nickName", menu.nickName);
        ret.addProperty("userIcon", server.host + "files/image/user/editor.png");
        ret.addProperty("property", "hires");
        ret.addProperty("follow", user != null && user.favoriteSongMenus.contains(menu.id));
        ret.addProperty("followNumber", String.valueOf(state.followers(menu.id, u -> u.favoriteSongMenus)));
        ret.addProperty("commentNumber", String.valueOf(state.comments("musiclist-" + menu.id).size()));
        ret.add("musicList", music);
        JsonObject bean = new JsonObject();
        bean.add("ret", ret);
        return okA(bean);
    }

    private JsonObject comments(String key, State.User user, BackendServer.Req req) {
        List<JsonElement> items = new ArrayList<>();
        synchronized (state) {
            for (State.Comment comment : state.comments(key)) {
                JsonObject item = new JsonObject();
                item.addProperty("commentId", comment.id);
                item.addProperty("content", comment.content);
                item.addProperty("createTime", comment.createTime);
                item.addProperty("nickName", comment.userName);
                item.addProperty("icon", server.host + "files/image/user/" + comment.userId + ".png");
                State.Membership membership = state.membership(comment.userId);
                item.addProperty("grade", membership.grade);
                item.addProperty("gradeName", membership.gradeName);
                item.addProperty("thumbUpCount", comment.thumbs.size());
                item.addProperty("thumbUp", user != null && comment.thumbs.contains(user.id));
                items.add(item);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("item", Catalog.page(items, req.intParam("pageNo", 0), req.intParam("pageSize", 10)).get("content"));
        bean.addProperty("totalRow", items.size());
        return bean;
    }

    private JsonObject comment(String key, State.User user, BackendServer.Req req) {
        if (user == null) {
            return envelopeA(0, "请先登录", new JsonObject());
        }
        State.Comment comment = new State.Comment();
        comment.id = state.nextId();
        comment.userId = user.id;
        comment.userName = user.name;
        comment.title = req.param("title");
        comment.content = req.param("content");
        comment.createTime = State.now();
        synchronized (state) {
            state.comments(key).add(0, comment);
        }
        return okA(null);
    }

    /** streaming/comment/save_<kind>_thumb_up/v1/android: a like or its removal. */
    private JsonObject thumb(BackendServer.Req req, String kind) {
        State.User user = state.user(req.user());
        State.Comment comment = state.comment(req.intParam("commentId", -1));
        if (!kind.endsWith("_thumb_up") || comment == null || user == null) {
            return envelopeA(0, "评论不存在", new JsonObject());
        }
        synchronized (state) {
            if (Boolean.parseBoolean(req.param("isThumbUp"))) {
                comment.thumbs.add(user.id);
            } else {
                comment.thumbs.remove(user.id);
            }
        }
        return okA(null);
    }

    // --- favourites and user playlists --------------------------------------------------------

    private JsonObject favorites(String call, State.User user, BackendServer.Req req) {
        List<JsonElement> items = new ArrayList<>();
        if (user != null) {
            if (call.endsWith("Music")) {
                for (int id : user.favoriteMusic) {
                    items.add(catalog.baseMusic(catalog.tracks.get(id)));
                }
            } else if (call.endsWith("Album")) {
                for (int id : user.favoriteAlbums) {
                    items.add(catalog.baseAlbum(catalog.albums.get(id)));
                }
            } else {
                for (int id : user.favoriteSongMenus) {
                    Catalog.SongMenu menu = catalog.songMenu(id);
                    if (menu != null) {
                        items.add(songMenuBean(menu));
                    }
                }
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("list", Catalog.page(items, req.intParam("pageNo", 0), req.intParam("pageSize", 20)).get("content"));
        return okA(bean);
    }

    private static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        if (text != null) {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
        }
        return ids;
    }

    private static JsonArray listParam(BackendServer.Req req, String key) {
        JsonElement value = req.content.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private State.Playlist playlist(State.User user, BackendServer.Req req) {
        return user == null ? null : user.playlists.get(req.intParam("playlistId", -1));
    }

    private String playlistIcon(State.Playlist playlist) {
        return playlist.icon != null ? playlist.icon : server.host + "files/image/playlist/" + playlist.id + ".png";
    }

    private JsonObject playLists(State.User user) {
        JsonArray list = new JsonArray();
        if (user != null) {
            for (State.Playlist playlist : user.playlists.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("playlistId", playlist.id);
                item.addProperty("name", playlist.name);
                item.addProperty("iconUrl", playlistIcon(playlist));
                item.addProperty("count", playlist.musicIds.size());
                list.add(item);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        return bean;
    }

    private State.Playlist newPlaylist(State.User user, String name) {
        State.Playlist playlist = new State.Playlist();
        playlist.id = state.nextId();
        playlist.name = name;
        user.playlists.put(playlist.id, playlist);
        return playlist;
    }

    private JsonObject saveUserPlaylist(BackendServer.Req req, State.User user) {
        if (user == null) {
            return envelopeA(0, "请先登录", new JsonObject());
        }
        State.Playlist playlist = playlist(user, req);
        if (playlist == null) {
            playlist = newPlaylist(user, req.param("name"));
        }
        for (int id : ids(req.param("musicIds"))) {
            if (catalog.tracks.containsKey(id) && !playlist.musicIds.contains(id)) {
                playlist.musicIds.add(id);
            }
        }
        return envelopeA(1, "已添加到歌单", new JsonObject());
    }

    /** The multipart form that creates a playlist, or edits the one whose playlistId it names: sonySelectId, userPlaylist (JSON), iconFile. */
    private JsonObject saveUserPlaylist2(BackendServer.Req req) {
        Map<String, BackendServer.Part> parts = BackendServer.multipart(req);
        BackendServer.Part id = parts.get("sonySelectId");
        BackendServer.Part info = parts.get("userPlaylist");
        State.User user = id == null ? null : state.user(new String(id.data, StandardCharsets.UTF_8));
        if (user == null || info == null) {
            return envelopeA(0, "请先登录", new JsonObject());
        }
        JsonObject playInfo = JsonParser.parseString(new String(info.data, StandardCharsets.UTF_8)).getAsJsonObject();
        String playlistId = BackendServer.str(playInfo, "playlistId");
        State.Playlist playlist = playlistId == null ? null : user.playlists.get(Integer.parseInt(playlistId));
        if (playlist == null) {
            playlist = newPlaylist(user, null);
        }
        playlist.name = BackendServer.str(playInfo, "name");
        playlist.description = BackendServer.str(playInfo, "description");
        BackendServer.Part icon = parts.get("iconFile");
        if (icon != null && icon.data.length > 0) {
            playlist.icon = server.host + "files/upload/" + server.files.store(icon.data, ".jpeg");
        }
        return okA(null);
    }

    private JsonObject userPlayListMusic(BackendServer.Req req, State.User user) {
        State.Playlist playlist = playlist(user, req);
        if (playlist == null) {
            return envelopeA(0, "歌单不存在", new JsonObject());
        }
        JsonArray list = new JsonArray();
        for (int id : playlist.musicIds) {
            list.add(catalog.baseMusic(catalog.tracks.get(id)));
        }
        JsonObject info = new JsonObject();
        info.addProperty("playlistId", playlist.id);
        info.addProperty("name", playlist.name);
        info.addProperty("description", playlist.description);
        info.addProperty("icon", playlistIcon(playlist));
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        bean.add("playInfo", info);
        bean.addProperty("enable", playlist.status == 0);
        return okA(bean);
    }

    /** Whether a playlist may be submitted as a song menu: 1 yes, 2 five already, 3 not 10 to 30 tracks. */
    private JsonObject verifySongMenu(BackendServer.Req req, State.User user) {
        State.Playlist playlist = playlist(user, req);
        if (playlist == null) {
            return envelopeA(0, "歌单不存在", new JsonObject());
        }
        int submitted = 0;
        for (State.Playlist other : user.playlists.values()) {
            submitted += other.status;
        }
        int count = playlist.musicIds.size();
        JsonObject bean = new JsonObject();
        bean.addProperty("status", submitted >= 5 ? 2 : count < 10 || count > 30 ? 3 : 1);
        return okA(bean);
    }

    // --- membership, coupons, orders ----------------------------------------------------------

    private JsonObject vip(State.User user) {
        State.Membership membership = user == null ? new State.Membership() : state.membership(user.id);
        JsonObject bean = new JsonObject();
        bean.addProperty("grade", membership.grade);
        bean.addProperty("gradeName", membership.gradeName);
        bean.addProperty("overdue", !membership.active);
        int days = 0;
        if (membership.active) {
            days = (int) Math.ceil((membership.end.getTimeInMillis() - System.currentTimeMillis()) / 86400000.0);
            JsonObject end = new JsonObject();
            end.addProperty("year", membership.end.get(java.util.Calendar.YEAR));
            end.addProperty("month", membership.end.get(java.util.Calendar.MONTH) + 1);
            end.addProperty("day", membership.end.get(java.util.Calendar.DAY_OF_MONTH));
            bean.add("endDate", end);
        }
        bean.addProperty("remainingDays", days);
        bean.addProperty("warningRemainingDays", membership.active && days <= 7);
        boolean renewal = membership.active && membership.payType != null && !user.renewalCancelled;
        bean.addProperty("renewal", renewal);
        if (renewal) {
            JsonObject channel = new JsonObject();
            String[] named = channel(membership.payType);
            channel.addProperty("code", named[0]);
            channel.addProperty("name", named[1]);
            bean.add("signChannel", channel);
        }
        return bean;
    }

    /** The sign channel of a pay type: its code (the app knows "HuaWei" and "ChinaPay") and its name. */
    private static String[] channel(String payType) {
        switch (payType) {
            case "PAY_TYPE_HW_ZHIFU":
            case "PAY_TYPE_HW_SIGN":
                return new String[]{"HuaWei", "华为支付"};
            case "PAY_TYPE_UNION":
                return new String[]{"ChinaPay", "银联支付"};
            case "PAY_TYPE_ALIPAY":
                return new String[]{payType, "支付宝"};
            case "PAY_TYPE_WECHAT":
                return new String[]{payType, "微信支付"};
            default:
                return new String[]{payType, payType};
        }
    }

    /** Discount coupons come bound to an unpaid membership order of their grade, which their button opens. */
    private JsonObject coupons(List<JsonObject> seed, State.User user, boolean experience) {
        JsonArray items = new JsonArray();
        if (user != null) {
            for (JsonObject coupon : seed) {
                int id = coupon.get("couponId").getAsInt();
                if (experience && (!user.coupons.contains(id) || user.activatedCoupons.contains(id))) {
                    continue;
                }
                JsonObject item = coupon.deepCopy();
                String orderId = null;
                for (Map.Entry<String, Integer> entry : user.couponOrders.entrySet()) {
                    if (entry.getValue() == id) {
                        orderId = entry.getKey();
                    }
                }
                if (!experience && orderId == null) {
                    orderId = server.pages.memberOrder(user, coupon.get("grade").getAsString(), String.valueOf(id)).id;
                }
                item.addProperty("orderId", orderId);
                item.addProperty("bindstatus", orderId != null);
                item.addProperty("downGrade", false);
                items.add(item);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("items", items);
        return bean;
    }

    private JsonObject conversion(BackendServer.Req req, State.User user) {
        String code = req.param("couponCode");
        Integer couponId = code == null ? null : catalog.data.couponCodes.get(code.replace("-", "").toUpperCase(java.util.Locale.ROOT));
        JsonObject bean = new JsonObject();
        if (user == null || couponId == null || user.coupons.contains(couponId)) {
            bean.addProperty("isSuccessful", false);
            bean.addProperty("error", user == null ? "请先登录" : couponId == null ? "兑换码无效" : "兑换码已使用");
            return bean;
        }
        user.coupons.add(couponId);
        bean.addProperty("isSuccessful", true);
        bean.addProperty("couponId", couponId);
        return bean;
    }

    /** Activating an experience coupon grants its days of membership at once. */
    private JsonObject activateCoupon(BackendServer.Req req, State.User user) {
        int couponId = req.intParam("couponId", -1);
        for (JsonObject coupon : catalog.data.experienceCoupons) {
            if (user != null && coupon.get("couponId").getAsInt() == couponId && !user.activatedCoupons.contains(couponId)) {
                user.activatedCoupons.add(couponId);
                State.Order order = state.newOrder(user.id, true);
                order.grade = coupon.get("grade").getAsInt();
                order.gradeName = coupon.get("gradeName").getAsString();
                order.days = coupon.get("days").getAsInt();
                state.markPaid(order.id, catalog);
                return okA(null);
            }
        }
        return envelopeA(0, "体验券不可用", new JsonObject());
    }

    private JsonObject orderInfo(BackendServer.Req req) {
        State.Order order = state.orders.get(req.param("orderId"));
        if (order == null) {
            return envelopeA(0, "订单不存在", new JsonObject());
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("orderId", order.id);
        bean.addProperty("title", order.membership ? order.gradeName + " 会员" : "高解析度音乐");
        bean.addProperty("subtitle", order.membership ? order.months + " 个月" : order.albumIds.size() + order.trackIds.size() + " 件商品");
        bean.addProperty("originalAmount", String.format(java.util.Locale.US, "%.2f", order.amount));
        bean.addProperty("paymentAmount", String.format(java.util.Locale.US, "%.2f", order.amount - order.reduced));
        return okA(bean);
    }

    /** Pay parameters for each provider. Nothing is charged: the order stays unpaid. */
    private JsonObject payData(String call, BackendServer.Req req) {
        State.Order order = state.orders.get(req.param("orderId"));
        if (order == null || "CANCELED".equals(order.status)) {
            return envelopeA(0, "订单不可支付", new JsonObject());
        }
        order.payType = req.param("payType");
        String amount = String.format(java.util.Locale.US, "%.2f", order.amount - order.reduced);
        JsonObject bean = new JsonObject();
        if ("getWxPayData".equals(call)) {
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wxstandin");
            pay.addProperty("noncestr", Integer.toHexString(order.id.hashCode()));
            pay.addProperty("orderId", order.id);
            pay.addProperty("packages", "Sign=WXPay");
            pay.addProperty("partnerid", "standin");
            pay.addProperty("prepayid", "prepay-" + order.id);
            pay.addProperty("sign", "");
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            bean.add("payData", pay);
        } else if ("getHuaweiPayData".equals(call)) {
            bean.addProperty("payData", petalPayOrder(order, order.gradeName + " 会员"));
        } else {
            bean.addProperty("payData", "out_trade_no=\"" + order.id + "\"&total_fee=\"" + amount + "\"");
        }
        return okA(bean);
    }

    /** The Petal Pay order (MercOrderApply) with what PayUtils.checkOrderApply asks for; amounts in fen. Unsigned. */
    static String petalPayOrder(State.Order order, String title) {
        int fen = (int) Math.round((order.amount - order.reduced) * 100);
        JsonObject detail = new JsonObject();
        detail.addProperty("goodsShortName", title);
        detail.addProperty("goodsNum", 1);
        detail.addProperty("goodsPrice", fen);
        JsonObject goods = new JsonObject();
        goods.addProperty("bizType", "DIGITAL_MUSIC");
        goods.addProperty("goodsSum", 1);
        goods.addProperty("goodsListCnt", 1);
        goods.add("goodsDetail", array(List.of(detail)));
        JsonObject mercOrder = new JsonObject();
        mercOrder.addProperty("mercOrderNo", order.id);
        mercOrder.addProperty("mercNo", "standin");
        mercOrder.addProperty("tradeSummary", title);
        mercOrder.addProperty("totalAmount", fen);
        mercOrder.addProperty("currency", "CNY");
        mercOrder.add("goodsInfo", goods);
        JsonObject apply = new JsonObject();
        apply.add("mercOrder", mercOrder);
        apply.addProperty("allocationType", "NO_SUB");
        apply.addProperty("authId", "standin");
        apply.addProperty("signType", "RSA2");
        apply.addProperty("sign", "unsigned");
        return apply.toString();
    }

    private JsonObject findOrder(State.User user) {
        JsonArray items = new JsonArray();
        if (user != null) {
            synchronized (state) {
                for (State.Order order : state.orders.values()) {
                    if (order.membership && "PAID".equals(order.status) && order.userId.equals(user.id)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("orderId", order.id);
                        item.addProperty("createTime", order.createTime);
                        item.addProperty("paymentTime", order.paidTime);
                        item.addProperty("paymentMode", order.payType == null ? null : channel(order.payType)[1]);
                        item.addProperty("durationName", order.months > 0 ? order.months + "个月" : order.days + "天");
                        item.addProperty("months", order.months);
                        item.addProperty("grade", order.grade);
                        item.addProperty("gradeName", order.gradeName);
                        item.addProperty("originalAmount", order.amount);
                        item.addProperty("discountAmount", order.reduced);
                        item.addProperty("paymentAmount", order.amount - order.reduced);
                        items.add(item);
                    }
                }
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("items", items);
        return bean;
    }

    private JsonObject messages(State.User user) {
        JsonArray list = new JsonArray();
        int unread = 0;
        if (user != null) {
            for (JsonObject message : catalog.data.messages) {
                int id = message.get("id").getAsInt();
                if (user.deletedMessages.contains(id)) {
                    continue;
                }
                JsonObject item = message.deepCopy();
                boolean read = user.readMessages.contains(id);
                item.addProperty("status", read ? 1 : 0);
                unread += read ? 0 : 1;
                list.add(item);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        bean.addProperty("unreadCount", unread);
        return bean;
    }
}
