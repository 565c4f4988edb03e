/*
 * Page-view log entry that code fills through setters and sends as JSON. It has no getters, so
 * Gson reads the fields by reflection. Every field is a string marked @Expose, so the entry is
 * still written by a Gson that requires the annotation.
 */
package com.dallavo.models.http.bean;

import com.google.gson.annotations.Expose;

/** 页面访问日志 */
public class PVLog {
    /**
     * Fields never set stay null, and Gson leaves null fields out of its output unless it was
     * built with serializeNulls.
     */
    @Expose
    private String logType;
    @Expose
    private String platForm;
    @Expose
    private String machineType;
    @Expose
    private String brand;
    @Expose
    private String clientVer;
    /**
     * Named IP in capitals, so Gson writes the key IP exactly as spelled.
     */
    @Expose
    private String IP;
    @Expose
    private String pageName;
    /**
     * A string here, unlike the numeric album ids in the bean classes, so callers convert an id to
     * text before setting it.
     */
    @Expose
    private String albumId;
    @Expose
    private String albumName;
    @Expose
    private String musicName;
    @Expose
    private String areaName;
    @Expose
    private String category;
    @Expose
    private String sort;
    @Expose
    private String type;
    @Expose
    private String referrer;

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
