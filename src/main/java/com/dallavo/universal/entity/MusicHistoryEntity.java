/*
 * Stores one played track for a listening history in ObjectBox, built either from an album
 * track-list bean or from a full track-detail bean. MusicHistoryEntityCursor reads every field
 * through the getters and boolean is-methods and writes the store's id into the public id field
 * after each put. All other fields are private and reached only through accessors.
 */
package com.dallavo.universal.entity;

import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.MusicDetailBean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class MusicHistoryEntity {

    private String albumName;
    /**
     * Defaults to an empty string, so an entity built from a MusiclistBean or the no-argument
     * constructor stores "" rather than a null singer; the MusicDetailBean constructor overwrites
     * it with whatever the bean returns.
     */
    private String singer = "";
    private String composer;
    private String icon;
    private int albumId;
    private String description;
    private int hasComment;
    private String conductor;
    private String player;
    private String musicName;
    private int isFollow;
    private int musicId = 0;
    private String releaseTime;
    private int duration;
    private boolean isSelected;
    private String property;
    /**
     * size, grand and isSelected are copied by neither bean constructor, so they keep 0.0, null
     * and false until their setters run.
     */
    private double size;
    private String grand;
    private String bitrate;
    private boolean isFreeTrail;
    private boolean isLocal = false;
    /**
     * Public so the cursor can assign the id it gets back from the store; 0 means not yet stored,
     * and every constructor here leaves it at 0.
     */
    @Id
    public long id;
    private String path;

    public int describeContents() {
        return 0;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getProperty() {
        return property;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * The cursor reads this together with isFreeTrail and sends each as 1L or 0L.
     */
    public boolean isLocal() {
        return isLocal;
    }

    /**
     * Copies only composer, name, musicId, the free-trial flag, the local flag, path and property;
     * album data, icon, bitrate, duration and the int counters keep their defaults and singer
     * stays "", so a put stores null or 0 for them.
     */
    public MusicHistoryEntity(AlbumDetailBean.CdListBean.MusiclistBean bean) {
        this.composer = bean.getComposer();
        this.musicName = bean.getMusicName();
        this.musicId = bean.getMusicId();
        this.isFreeTrail = bean.isFreeTrail();
        this.isLocal = bean.isLocal();
        this.path = bean.getPath();
        this.property = bean.getProperty();
    }

    /**
     * Copies nineteen fields from the detail bean; a null singer from the bean replaces the ""
     * default, and the cursor then skips that string slot.
     */
    public MusicHistoryEntity(MusicDetailBean bean) {
        this.albumName = bean.getAlbumName();
        this.singer = bean.getSinger();
        this.composer = bean.getComposer();
        this.icon = bean.getIcon();
        this.albumId = bean.getAlbumId();
        this.description = bean.getDescription();
        this.hasComment = bean.getHasComment();
        this.conductor = bean.getConductor();
        this.musicName = bean.getMusicName();
        this.isFollow = bean.getIsFollow();
        this.musicId = bean.getMusicId();
        this.releaseTime = bean.getReleaseTime();
        this.player = bean.getPlayer();
        this.duration = bean.getDuration();
        this.isFreeTrail = bean.isFreeTrail();
        this.property = bean.getProperty();
        this.isLocal = bean.isLocal();
        this.path = bean.getPath();
        this.bitrate = bean.getBitrate();
    }

    public boolean isFreeTrail() {
        return isFreeTrail;
    }

    public void setFreeTrail(boolean freeTrail) {
        isFreeTrail = freeTrail;
    }

    public MusicHistoryEntity() {
    }

    public void setReleaseTime(String releaseTime) {
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public String getGrand() {
        return grand;
    }

    public void setGrand(String grand) {
        this.grand = grand;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHasComment() {
        return hasComment;
    }

    public void setHasComment(int hasComment) {
        this.hasComment = hasComment;
    }

    public String getConductor() {
        return conductor;
    }

    public void setConductor(String conductor) {
        this.conductor = conductor;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    /**
     * The cursor stores this flag as int 1 or 0 in an int slot, unlike isFreeTrail and isLocal,
     * which go as long values.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
