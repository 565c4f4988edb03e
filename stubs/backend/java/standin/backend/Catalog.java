/*
 * Part of the stand-in backend (see BackendServer): the seed catalogue, read from
 * stubs/backend/catalog.json, and the JSON forms in which the app's beans read its albums, tracks,
 * artists, areas, rankings and song menus.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Catalog {
    static class Named {
        int id;
        String name;
    }

    static class Category extends Named {
        List<Named> subs = new ArrayList<>();
    }

    static class Track {
        int id;
        String name;
        String duration;
        double price;
        boolean freeTrial;
        transient Album album;
        transient int trackNo;
    }

    static class Cd {
        String name;
        List<Track> tracks = new ArrayList<>();
    }

    static class Album {
        int id;
        String name;
        int artistId;
        int corpId;
        int categoryId;
        int subCategoryId;
        String releaseTime;
        double price;
        double discountPrice;
        String property;
        boolean hiRes;
        boolean premium;
        boolean hot;
        String bitrate;
        String format;
        String description;
        /** How many pictures and the booklet's title, for the albums that have them. */
        int pictures;
        String booklet;
        List<Cd> cds = new ArrayList<>();
    }

    static class Area extends Named {
        String subTitle;
        String introduce;
        List<Integer> albumIds = new ArrayList<>();
    }

    static class Ranking {
        int categoryId;
        String categoryName;
        List<Integer> trackIds = new ArrayList<>();
    }

    static class SongMenuCategory {
        String name;
        List<SongMenuSub> sub = new ArrayList<>();
    }

    static class SongMenuSub {
        int categoryId;
        String name;
    }

    static class SongMenu {
        int id;
        String title;
        String description;
        List<Integer> categoryIds = new ArrayList<>();
        List<Integer> trackIds = new ArrayList<>();
        String nickName;
    }

    static class Banner {
        String type;
        int contentId;
        String name;
    }

    static class Data {
        List<Named> artists;
        List<Named> corporations;
        List<Category> categories;
        List<Album> albums;
        List<Area> areas;
        List<Ranking> rankings;
        List<SongMenuCategory> songMenuCategories;
        List<SongMenu> songMenus;
        List<Banner> banners;
        List<JsonObject> startupPages;
        List<String> hotKeywords;
        List<JsonObject> discountCoupons;
        List<JsonObject> experienceCoupons;
        Map<String, Integer> couponCodes;
        List<JsonObject> storeCoupons;
        List<JsonObject> messages;
        List<JsonObject> memberPlans;
        List<JsonObject> users;
    }

    final Data data;
    final String host;
    final Map<Integer, Album> albums = new LinkedHashMap<>();
    final Map<Integer, Track> tracks = new LinkedHashMap<>();

    Catalog(File file, String host) throws IOException {
        this.host = host;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        for (Album album : data.albums) {
            albums.put(album.id, album);
            int no = 1;
            for (Cd cd : album.cds) {
                for (Track track : cd.tracks) {
                    track.album = album;
                    track.trackNo = no++;
                    tracks.put(track.id, track);
                }
            }
        }
    }

    Named artist(int id) {
        for (Named artist : data.artists) {
            if (artist.id == id) {
                return artist;
            }
        }
        return null;
    }

    Named corp(int id) {
        for (Named corp : data.corporations) {
            if (corp.id == id) {
                return corp;
            }
        }
        return null;
    }

    Area area(int id) {
        for (Area area : data.areas) {
            if (area.id == id) {
                return area;
            }
        }
        return null;
    }

    SongMenu songMenu(int id) {
        for (SongMenu menu : data.songMenus) {
            if (menu.id == id) {
                return menu;
            }
        }
        return null;
    }

    List<Track> tracksOf(Album album) {
        List<Track> list = new ArrayList<>();
        for (Cd cd : album.cds) {
            list.addAll(cd.tracks);
        }
        return list;
    }

    static boolean is360(Album album) {
        return "360RA".equals(album.property);
    }

    /** The membership grade an album needs, as the app numbers them: 200 Plus, 300 Premium. */
    static int grade(Album album) {
        return album.premium ? 300 : 200;
    }

    static String gradeName(Album album) {
        return album.premium ? "PREMIUM" : "PLUS";
    }

    String albumIcon(Album album) {
        return host + "files/image/album/" + album.id + ".png";
    }

    String audioUrl(Track track) {
        return host + "files/audio/" + track.id + ".wav";
    }

    /** A purchased track's file, in the format of its album (AudioFiles). */
    String downloadUrl(Track track) {
        return host + "files/download/" + track.id + "." + AudioFiles.extension(track.album.format);
    }

    /** Sizes are given in MB: those of the WAV files that FileRoutes makes. */
    static double sizeMb(Track track) {
        return Math.round((44 + seconds(track.duration) * (double) FileRoutes.SAMPLE_RATE) / 1024 / 1024 * 100) / 100.0;
    }

    static int seconds(String duration) {
        String[] parts = duration.split(":");
        int total = 0;
        for (String part : parts) {
            total = total * 60 + Integer.parseInt(part.trim());
        }
        return total;
    }

    static boolean matches(String text, String keyword) {
        return text != null && keyword != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    // --- streaming beans -------------------------------------------------------------------

    JsonObject baseAlbum(Album album) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", album.id);
        bean.addProperty("albumId", album.id);
        bean.addProperty("indexId", album.id);
        bean.addProperty("name", album.name);
        bean.addProperty("artist", artist(album.artistId).name);
        bean.addProperty("aritst", artist(album.artistId).name);
        bean.addProperty("icon", albumIcon(album));
        bean.addProperty("smallIcon", albumIcon(album));
        bean.addProperty("grades", gradeName(album));
        bean.addProperty("pr_bitRate", album.bitrate);
        bean.addProperty("promotion", "");
        bean.addProperty("property", album.property);
        bean.addProperty("isHiRes", album.hiRes);
        bean.addProperty("isHot", album.hot);
        bean.addProperty("isPremium", album.premium);
        bean.addProperty("is360RA", is360(album));
        return bean;
    }

    JsonObject baseMusic(Track track) {
        Album album = track.album;
        JsonObject bean = new JsonObject();
        bean.addProperty("musicId", track.id);
        bean.addProperty("indexId", track.id);
        bean.addProperty("name", track.name);
        bean.addProperty("albumId", album.id);
        bean.addProperty("albumName", album.name);
        bean.addProperty("artist", artist(album.artistId).name);
        bean.addProperty("icon", albumIcon(album));
        bean.addProperty("smallIcon", albumIcon(album));
        bean.addProperty("duration", track.duration);
        bean.addProperty("property", album.property);
        bean.addProperty("pr_bitRate", album.bitrate);
        bean.addProperty("bitRate", album.bitrate);
        bean.addProperty("format", album.format);
        bean.addProperty("grades", gradeName(album));
        bean.addProperty("is360RA", is360(album));
        bean.addProperty("isHiRes", album.hiRes);
        bean.addProperty("isPremium", album.premium);
        bean.addProperty("isHot", album.hot);
        return bean;
    }

    JsonObject musiclistBean(Track track) {
        JsonObject bean = new JsonObject();
        bean.addProperty("musicId", track.id);
        bean.addProperty("musicName", track.name);
        bean.addProperty("artist", artist(track.album.artistId).name);
        bean.addProperty("duration", track.duration);
        bean.addProperty("size", sizeMb(track));
        bean.addProperty("bitrate", track.album.bitrate);
        bean.addProperty("format", track.album.format);
        bean.addProperty("trackNo", track.trackNo);
        bean.addProperty("isFreeTrail", track.freeTrial);
        bean.addProperty("property", track.album.property);
        return bean;
    }

    /** The streaming play models of a track; permission follows the user's membership. */
    JsonArray playModels(Track track, boolean permitted) {
        JsonObject model = new JsonObject();
        model.addProperty("type", "streaming");
        model.addProperty("musicId", track.id);
        model.addProperty("albumId", track.album.id);
        model.addProperty("indexId", track.id);
        model.addProperty("bitrate", track.album.bitrate);
        model.addProperty("format", track.album.format);
        model.addProperty("permission", permitted);
        model.addProperty("isSegmented", true);
        model.addProperty("size", sizeMb(track));
        model.addProperty("selected", true); // the one model served is the one played
        JsonArray models = new JsonArray();
        models.add(model);
        return models;
    }

    // --- store beans -----------------------------------------------------------------------

    JsonObject storeTrack(Track track, boolean withDownload) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", track.id);
        bean.addProperty("name", track.name);
        bean.addProperty("albumId", track.album.id);
        bean.addProperty("artist", artist(track.album.artistId).name);
        bean.addProperty("price", track.price);
        bean.addProperty("duration", track.duration);
        bean.addProperty("size", AudioFiles.sizeMb(track, artist(track.album.artistId).name));
        bean.addProperty("trackNo", track.trackNo);
        bean.addProperty("icon", albumIcon(track.album));
        bean.addProperty("auditionUrl", audioUrl(track));
        bean.addProperty("downloadUrl", downloadUrl(track));
        bean.addProperty("canBeDownLoad", withDownload);
        bean.addProperty("purchasable", true);
        bean.addProperty("valid", true);
        bean.addProperty("deleted", false);
        bean.addProperty("hasResource", true);
        bean.addProperty("newTrack", false);
        bean.addProperty("isHot", track.album.hot);
        bean.addProperty("createTime", track.album.releaseTime);
        return bean;
    }

    JsonObject storeAlbum(Album album, boolean withTracks, boolean withDownload) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", album.id);
        bean.addProperty("name", album.name);
        bean.addProperty("aritst", artist(album.artistId).name);
        bean.addProperty("smallIcon", albumIcon(album));
        bean.addProperty("largeIcon", albumIcon(album));
        bean.addProperty("price", album.price);
        bean.addProperty("discountPrice", album.discountPrice);
        bean.addProperty("discount", album.price == 0 ? 1 : album.discountPrice / album.price);
        bean.addProperty("hasDiscount", album.discountPrice < album.price);
        bean.addProperty("bitrate", album.bitrate);
        bean.addProperty("format", album.format);
        bean.addProperty("releaseTime", album.releaseTime);
        bean.addProperty("createTime", album.releaseTime);
        bean.addProperty("updateTime", album.releaseTime);
        bean.addProperty("description", album.description);
        bean.addProperty("hiRes", album.hiRes);
        bean.addProperty("hiresFlag", album.hiRes);
        bean.addProperty("fullAlbum", true);
        bean.addProperty("canBeDownLoad", withDownload);
        bean.addProperty("deleted", false);
        bean.addProperty("musicNum", tracksOf(album).size());
        bean.addProperty("commentCount", 0);
        JsonObject corp = new JsonObject();
        corp.addProperty("id", album.corpId);
        corp.addProperty("name", corp(album.corpId).name);
        bean.add("corp", corp);
        JsonArray categories = new JsonArray();
        for (Category category : data.categories) {
            if (category.id == album.categoryId) {
                JsonObject c = new JsonObject();
                c.addProperty("id", category.id);
                c.addProperty("name", category.name);
                categories.add(c);
            }
        }
        bean.add("albumCategories", categories);
        bean.add("labels", new JsonArray());
        JsonArray images = new JsonArray();
        for (int i = 1; i <= album.pictures; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("id", album.id * 10 + i);
            image.addProperty("title", "图片 " + i);
            image.addProperty("url", host + "files/image/photo/" + album.id + "-" + i + ".png");
            image.addProperty("thumbnail", host + "files/image/photo/" + album.id + "-" + i + ".png");
            images.add(image);
        }
        bean.add("images", images);
        bean.add("videos", new JsonArray());
        JsonArray pdfs = new JsonArray();
        if (album.booklet != null) {
            JsonObject pdf = new JsonObject();
            pdf.addProperty("id", album.id);
            pdf.addProperty("title", album.booklet);
            pdf.addProperty("url", host + "files/booklet/" + album.id + ".pdf");
            pdf.addProperty("size", Math.ceil(FileRoutes.booklet(album).length / 1024.0 / 1024 * 100) / 100);
            pdfs.add(pdf);
        }
        bean.add("pdfs", pdfs);
        if (withTracks) {
            JsonArray trackList = new JsonArray();
            JsonArray cdList = new JsonArray();
            for (Cd cd : album.cds) {
                JsonArray musiclist = new JsonArray();
                for (Track track : cd.tracks) {
                    trackList.add(storeTrack(track, withDownload));
                    musiclist.add(storeTrack(track, withDownload));
                }
                JsonObject cdBean = new JsonObject();
                cdBean.addProperty("type", cd.name);
                cdBean.addProperty("workName", cd.name);
                cdBean.add("musiclist", musiclist);
                cdList.add(cdBean);
            }
            bean.add("tracks", trackList);
            bean.add("cdList", cdList);
            JsonArray backCover = new JsonArray();
            backCover.add(albumIcon(album));
            bean.add("backCover", backCover);
        }
        return bean;
    }

    /** A Spring-style page of the list: content, number, totalPages, totalElements, lastPage. */
    static JsonObject page(List<? extends com.google.gson.JsonElement> all, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.min(all.size(), Math.max(0, pageNo) * size);
        int to = Math.min(all.size(), from + size);
        int totalPages = (all.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.add("content", BackendServer.array(all.subList(from, to)));
        page.addProperty("number", pageNo);
        page.addProperty("size", size);
        page.addProperty("totalPages", totalPages);
        page.addProperty("totalElements", all.size());
        page.addProperty("numberOfElements", to - from);
        page.addProperty("first", pageNo == 0);
        page.addProperty("last", pageNo >= totalPages - 1);
        page.addProperty("lastPage", pageNo >= totalPages - 1);
        return page;
    }
}
