/*
 * Carries the data for one music item as a mutable bean: ids and numbering, names and artist text,
 * icon and URL strings, price fields, several format and bit-rate strings, and a set of boolean
 * flags. Each accessor stores or returns its field unchanged, with no validation, conversion or
 * link between fields, so keeping the fields consistent is left to whoever fills the object. A
 * nested Rate type holds entries of bitrate text, a permission flag and a type string, gathered in
 * the ratelist field. The class is Serializable and inherits from BaseBean.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Until a setter runs, int fields read as 0, booleans as false, and Strings and the list as null,
 * so a value never supplied looks the same as a real 0 or false.
 */
public class BaseMusicBean extends BaseBean implements Serializable {
    /**
     * This accessor pair names the property premium while the backing field is isPremium, so tools
     * that map by field name and tools that map by accessor name see different keys; setUp,
     * setPlus, setHiRes, setHot and setSelected follow the same pattern.
     */
    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    /**
     * pr_bitRate is its own field: setting it leaves bitRate, bbitrate, sbitRate and bitRates
     * untouched, and none of them is derived from another.
     */
    public void setPr_bitRate(String pr_bitRate) {
        this.pr_bitRate = pr_bitRate;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public String getPr_bitRate() {
        return pr_bitRate;
    }

    public boolean is360RA() {
        return is360RA;
    }

    public void set360RA(boolean is360RA) {
        this.is360RA = is360RA;
    }

    /**
     * formats and format are separate fields; neither accessor reads or updates the other.
     */
    public String getFormats() {
        return formats;
    }

    public void setFormats(String formats) {
        this.formats = formats;
    }

    public String getBitRates() {
        return bitRates;
    }

    public void setBitRates(String bitRates) {
        this.bitRates = bitRates;
    }

    /**
     * grades is a String kept apart from the int grade; writing one never changes the other.
     */
    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    /**
     * size is a plain int with no range check, so a negative value is stored as given.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public int getApplePriceLevelId() {
        return applePriceLevelId;
    }

    public void setApplePriceLevelId(int applePriceLevelId) {
        this.applePriceLevelId = applePriceLevelId;
    }

    public int getMusiclistId() {
        return musiclistId;
    }

    public void setMusiclistId(int musiclistId) {
        this.musiclistId = musiclistId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNamelight() {
        return namelight;
    }

    public void setNamelight(String namelight) {
        this.namelight = namelight;
    }

    public String getArtistlight() {
        return artistlight;
    }

    public void setArtistlight(String artistlight) {
        this.artistlight = artistlight;
    }

    public int getIndexId() {
        return indexId;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public String getArtistCN() {
        return artistCN;
    }

    public void setArtistCN(String artistCN) {
        this.artistCN = artistCN;
    }

    private String categoryname;
    private String auditionUrl;
    private int grade;
    private String smallIcon;
    private String description;
    private String createTime;
    private String downloadUrl;
    private String artistlight;
    private String namelight;
    private int applePriceLevelId;
    private String brand;
    private int indexId;
    private boolean is360RA;
    private String artistCN;
    private String formats;
    private String sbitRate;
    private String bitRates;
    private String grades;
    private int size;

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    private String pr_bitRate;

    /**
     * price is an int returned exactly as stored; this class applies no currency or scaling to it.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private int price;
    private int typeId;
    private boolean deleted;
    private String name_suggest;
    private int prjNo;

    /**
     * duration is a String stored unchanged; nothing here parses it into a number.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    private boolean segmented;
    private int musiclistId;

    private String duration;

    private String property;
    private String promotion;

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    private String format;

    public String getBitRate() {
        return bitRate;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    private String bitRate;

    public String getBbitrate() {
        return bbitrate;
    }

    public void setBbitrate(String bbitrate) {
        this.bbitrate = bbitrate;
    }

    private String bbitrate;

    public String getSbitRate() {
        return sbitRate;
    }

    public void setSbitRate(String sbitRate) {
        this.sbitRate = sbitRate;
    }

    public int getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(int corporationId) {
        this.corporationId = corporationId;
    }

    private int corporationId;

    private String albumName;

    private int albumId;
    private int no;
    private String name;
    private int musicId;
    private boolean isPremium;
    private String artist;
    private String icon;
    private boolean isUp;


    /**
     * Holds Rate entries and stays null until setRatelist is called, so callers of getRatelist
     * must handle null.
     */
    private List<Rate> ratelist;

    private boolean isSelected;

    public boolean isPlus() {
        return isPlus;
    }

    public void setPlus(boolean plus) {
        isPlus = plus;
    }

    private boolean isPlus;
    private boolean isHiRes;
    private boolean isHot;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * deleted is only a stored flag; setting it to true does not clear or alter any other field.
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getName_suggest() {
        return name_suggest;
    }

    public void setName_suggest(String name_suggest) {
        this.name_suggest = name_suggest;
    }

    public boolean isSegmented() {
        return segmented;
    }

    public void setSegmented(boolean segmented) {
        this.segmented = segmented;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getPrjNo() {
        return prjNo;
    }

    public void setPrjNo(int prjNo) {
        this.prjNo = prjNo;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    /**
     * getPromotion sits far from setPromotion, but both read and write the same promotion field
     * with no change.
     */
    public String getPromotion() {
        return promotion;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * bean's state.
     */
    public List<Rate> getRatelist() {
        return ratelist;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * here.
     */
    public void setRatelist(List<Rate> ratelist) {
        this.ratelist = ratelist;
    }

    /**
     * isSelected sits beside the track data and, as a non-transient field, is written with the
     * rest of the object when it is serialized.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isHiRes() {
        return isHiRes;
    }

    public void setHiRes(boolean hiRes) {
        isHiRes = hiRes;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * Rate is a non-static inner class, so each instance needs an enclosing BaseMusicBean (created
     * as bean.new Rate()) and keeps a hidden reference to it; serializing a Rate therefore also
     * writes that enclosing bean.
     */
    public class Rate implements Serializable {
        public String getBitrate() {
            return bitrate;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        private String bitrate;

        /**
         * permission is false until setPermission(true) is called.
         */
        public boolean isPermission() {
            return permission;
        }

        public void setPermission(boolean permission) {
            this.permission = permission;
        }

        private boolean permission;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String type;


    }
}
