/*
 * Stores one track's details as an ObjectBox entity, so a track can be saved and loaded locally.
 * It is filled in one of two ways. An album's track list entry supplies a few playback fields,
 * while a full MusicDetailBean supplies most of the metadata. The remaining fields are set through
 * the setters, and the store keys each object by the id field.
 */
package com.dallavo.universal.entity;

import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.MusicDetailBean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class MusicDetailEntity {

    //歌曲所属专辑名称
    private String albumName;

    //歌曲对应的歌手名
    private String singer = "";

    //歌曲Id
    private int musicId = 0;

    //是否本地歌曲
    private boolean isLocal = false;

    //作曲
    private String composer;

    //歌曲图标
    private String icon;

    //歌所属专辑Id
    private int albumId;

    //歌曲信息
    private String description;

    //是否有评论
    private int hasComment;

    //指挥
    private String conductor;

    //歌名
    private String musicName;

    //是否有喜欢
    private int isFollow;

    //发行时间
    private String releaseTime;

    //音乐播放者
    private String player;

    //歌曲文件的时间
    private int duration;

    //是否选中删除
    private boolean isSelected;

    //文件大小
    private double size;

    /**
     * Changed only through setGrand; neither copying constructor fills it.
     */
    private String grand;

    //是否免费试听
    private boolean isFreeTrail;

    /**
     * Copied by both constructors, unlike grand.
     */
    private String property;

    //歌曲比特率
    private String bitrate;

    //音乐文件路径
    private String path;

    /**
     * ObjectBox key: 0 marks an object that has not been stored yet, and putting it into a box
     * assigns an id.
     */
    @Id
    public long id;

    /**
     * Leaves every field at its declared default: singer is the empty string, musicId is 0, the
     * flags are false and the other references are null.
     */
    public MusicDetailEntity(){

    }

    /**
     * Copies eight fields from an album track entry: composer, musicName, musicId, isFreeTrail,
     * property, isLocal, path and bitrate. The album, singer, duration and other metadata stay at
     * their defaults, so singer is the empty string and albumId is 0 until set.
     */
    public MusicDetailEntity(AlbumDetailBean.CdListBean.MusiclistBean bean){
        this.composer = bean.getComposer();
        this.musicName = bean.getMusicName();
        this.musicId = bean.getMusicId();
        this.isFreeTrail = bean.isFreeTrail();
        this.property = bean.getProperty();
        this.isLocal = bean.isLocal();
        this.path = bean.getPath();
        this.bitrate = bean.getBitrate();
    }

    /**
     * Copies eighteen fields from a full detail bean and replaces the empty-string singer default
     * with whatever the bean returns. size, grand, isFreeTrail, isSelected and id are not copied,
     * so isFreeTrail stays false until setFreeTrail is called.
     */
    public MusicDetailEntity(MusicDetailBean bean) {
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
        this.property = bean.getProperty();
        this.isLocal = bean.isLocal();
        this.path = bean.getPath();
        this.bitrate = bean.getBitrate();
    }


    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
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

    /**
     * The isLocal setter and getter follow the bean convention for a property named local.
     */
    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public String getPath() {
        return path;
    }

    public boolean isFreeTrail() {
        return isFreeTrail;
    }

    public void setFreeTrail(boolean freeTrail) {
        isFreeTrail = freeTrail;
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

    /**
     * Returns the constant 0 and reads no state.
     */
    public int describeContents() {
        return 0;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    /**
     * Neither constructor sets this flag, so it starts false until setSelected is called.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
