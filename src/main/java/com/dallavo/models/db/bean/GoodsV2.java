/*
 * Describes one sellable item as a flat Serializable bean of forty-eight fields whose accessors
 * only read or assign them. The only logic is the equality pair at the end. Two items are equal
 * when they are the same concrete class and share both id and name. The hash is built from id
 * alone, so items that differ only in name share a bucket but stay distinct. The nested AlbumV2
 * and TrackV2 lists are stored and returned by reference, so a caller that changes a returned list
 * changes this object.
 */
package com.dallavo.models.db.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsV2 implements Serializable{
    /**
     * Spelled aritst here and in its accessors, so anything that maps by field or accessor name
     * must use that spelling.
     */
    private String aritst;
    private String name;
    private String smallIcon;
    private String largeIcon;
    /**
     * The Object-typed fields (icon, pdf, albumCategories, corp, couponCode, images, videos, pdfs,
     * acquistiontime) carry no element type, so callers must check and cast what they get. For
     * Java serialization to succeed, each value they hold must itself be Serializable.
     */
    private Object icon;
    private String description;
    private Object pdf;
    /**
     * Both nested lists, albums here and tracks below, are kept without copying and read as null
     * when never set.
     */
    private List<AlbumV2> albums;
    /**
     * The numeric and boolean fields are primitives, so a value never set reads as 0 or false and
     * cannot be told apart from a real zero or false.
     */
    private int albumId;
    private int musicNum;
    private boolean deleted;
    private Object albumCategories;
    private Object corp;
    private double size;
    /**
     * id is the only field the hash uses and one of the two that equality compares. Changing it
     * while the object is in a HashSet or used as a HashMap key makes it unfindable there.
     */
    private int id;
    private Object couponCode;
    private List<TrackV2> tracks;
    private String updateTime;
    private String createTime;
    private boolean isHot;
    private int orderCount;
    private String downloadUrl;
    private String auditionUrl;
    private String bitrate;
    private int couponId;
    private int artistId;
    public double getDiscount() {
        return discount;
    }
    public void setDiscount(double discount) {
        this.discount = discount;
    }
    public int getArtistId() {
        return artistId;
    }
    public void setArtistId(int artistId) {
        this.artistId = artistId;
    }
    /**
     * Declared among the accessors above; a primitive double, unlike the string price fields
     * below.
     */
    private double discount;
    private Object images;
    private Object videos;
    private boolean canBeDownLoad;
    private int corporationId;
    private boolean hasResource;
    private boolean newTrack;
    private String format;

    private boolean hasDiscount;
    private Object acquistiontime;
    private String duration;
    private boolean fullAlbum;
    private Object pdfs;
    private String releaseTime;
    /**
     * Both prices are held as text exactly as set. Comparing or summing them requires parsing,
     * which fails on null or non-numeric text.
     */
    private String discountPrice;
    private String price;
    private boolean valid;
    private int purchaseCount;
    private int newTracksCount;
    private boolean hiRes;
    private boolean partial;
    private boolean combinedAlbum;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getSmallIcon() {
        return smallIcon;
    }
    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }
    public String getLargeIcon() {
        return largeIcon;
    }
    public void setLargeIcon(String largeIcon) {
        this.largeIcon = largeIcon;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public Object getPdf() {
        return pdf;
    }
    public void setPdf(Object pdf) {
        this.pdf = pdf;
    }
    public int getMusicNum() {
        return musicNum;
    }
    public void setMusicNum(int musicNum) {
        this.musicNum = musicNum;
    }
    public boolean getDeleted() {
        return deleted;
    }
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
    public boolean getHiRes() {
        return hiRes;
    }
    public void setHiRes(boolean hiRes) {
        this.hiRes = hiRes;
    }
    public String getFormat() {
        return format;
    }
    public void setFormat(String format) {
        this.format = format;
    }
    public String getBitrate() {
        return bitrate;
    }
    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }
    public String getAritst() {
        return aritst;
    }
    public void setAritst(String aritst) {
        this.aritst = aritst;
    }

    public int getCorporationId() {
        return corporationId;
    }
    public void setCorporationId(int corporationId) {
        this.corporationId = corporationId;
    }
    public int getOrderCount() {
        return orderCount;
    }
    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
    public boolean getHasDiscount() {
        return hasDiscount;
    }
    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }
    public boolean getFullAlbum() {
        return fullAlbum;
    }
    public void setFullAlbum(boolean fullAlbum) {
        this.fullAlbum = fullAlbum;
    }
    public int getNewTracksCount() {
        return newTracksCount;
    }
    public void setNewTracksCount(int newTracksCount) {
        this.newTracksCount = newTracksCount;
    }
    public boolean getCanBeDownLoad() {
        return canBeDownLoad;
    }
    public void setCanBeDownLoad(boolean canBeDownLoad) {
        this.canBeDownLoad = canBeDownLoad;
    }
    public int getCouponId() {
        return couponId;
    }
    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }
    public Object getCouponCode() {
        return couponCode;
    }
    public void setCouponCode(Object couponCode) {
        this.couponCode = couponCode;
    }
    public boolean getPartial() {
        return partial;
    }
    public void setPartial(boolean partial) {
        this.partial = partial;
    }
    public Object getPdfs() {
        return pdfs;
    }
    public void setPdfs(Object pdfs) {
        this.pdfs = pdfs;
    }
    public Object getVideos() {
        return videos;
    }
    public void setVideos(Object videos) {
        this.videos = videos;
    }
    public Object getImages() {
        return images;
    }
    public void setImages(Object images) {
        this.images = images;
    }
    public Object getAlbumCategories() {
        return albumCategories;
    }
    public void setAlbumCategories(Object albumCategories) {
        this.albumCategories = albumCategories;
    }
    public Object getCorp() {
        return corp;
    }
    public void setCorp(Object corp) {
        this.corp = corp;
    }
    public boolean getCombinedAlbum() {
        return combinedAlbum;
    }
    public void setCombinedAlbum(boolean combinedAlbum) {
        this.combinedAlbum = combinedAlbum;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public String getReleaseTime() {
        return releaseTime;
    }
    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getDiscountPrice() {
        return discountPrice;
    }
    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }
    public List<TrackV2> getTracks() {
        return tracks;
    }
    public void setTracks(List<TrackV2> tracks) {
        this.tracks = tracks;
    }
    public double getSize() {
        return size;
    }
    public void setSize(double size) {
        this.size = size;
    }
    public Object getIcon() {
        return icon;
    }
    public void setIcon(Object icon) {
        this.icon = icon;
    }
    public String getDuration() {
        return duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public String getDownloadUrl() {
        return downloadUrl;
    }
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
    public String getAuditionUrl() {
        return auditionUrl;
    }
    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }
    public boolean getValid() {
        return valid;
    }
    public void setValid(boolean valid) {
        this.valid = valid;
    }
    public int getPurchaseCount() {
        return purchaseCount;
    }
    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }
    public boolean getHasResource() {
        return hasResource;
    }
    public void setHasResource(boolean hasResource) {
        this.hasResource = hasResource;
    }
    public int getAlbumId() {
        return albumId;
    }
    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public Object getAcquistiontime() {
        return acquistiontime;
    }
    public void setAcquistiontime(Object acquistiontime) {
        this.acquistiontime = acquistiontime;
    }
    public boolean getNewTrack() {
        return newTrack;
    }
    public void setNewTrack(boolean newTrack) {
        this.newTrack = newTrack;
    }

    public boolean getIsHot() {
        return isHot;
    }
    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    public List<AlbumV2> getAlbums() {
        return albums;
    }
    public void setAlbums(List<AlbumV2> albums) {
        this.albums = albums;
    }


    @Override
    public int hashCode() {
        // Standard 17/31 scheme over one field: with id 5 the result is 31*17+5 = 532. Equal
        // objects always share an id, so they always share a hash, as the hashCode contract
        // requires. Large ids simply wrap around in int arithmetic.
        int result = 17;
        result = 31 * result + getId();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass() rather than instanceof means an instance of a subclass never equals a plain
        // GoodsV2, even with the same id and name.
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        // Example: items with id 7 named "X" and "Y" share hash 534 but are not equal, because
        // their names differ.
        GoodsV2 item = (GoodsV2) obj;
        // A null name matches only a null name on the other side
        return (this.getId() == item.getId())
                && (this.getName() == null ? item.getName() == null : this.getName().equals(item.getName()));
    }
}
