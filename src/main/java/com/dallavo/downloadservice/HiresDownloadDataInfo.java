/*
 * Holds the metadata of one hi-res music download as a Sugar ORM record, so each instance can be
 * saved, queried and deleted as a table row. A row carries the download link, file and task names,
 * progress percent, order and purchase details, album and track ids, file size and bitrate. The
 * static lookup finds a row by taskName and deletes any extra rows with the same name, so the
 * table keeps one record for that task. Records sort by typeName, which must be set before
 * sorting.
 */
package com.dallavo.downloadservice;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;
import java.util.List;

@Table
public class HiresDownloadDataInfo extends SugarRecord implements Comparable<HiresDownloadDataInfo>, Serializable {
    private String downLoadURl; //下载链接
    private String typeName; //配置类型名称
    private String name; //文件名
    private String taskName; //下载任务id
    /**
     * Starts at 0 for records built with the no-arg constructor; both other constructors overwrite
     * it with the value passed in.
     */
    private int percent=0; //下载的百分比

    private String orderId;      //用户订单
    private Long albumId;        //专辑id 
    private Long trackId;         //歌曲id

    private String purchaseTime; // 购买时间
    private Double fileSize;        // 音乐文件的大小
    private String purchaseType;     //购买类型
    private String downloadTime;   //下载时间
    private String goodType;
    private String bitrate;   //码率

    /**
     * Sugar ORM needs a no-arg constructor to build instances when it reads rows back.
     */
    public HiresDownloadDataInfo() {}

    /**
     * Short form that leaves the order, purchase, album, track, size and download-time fields
     * null.
     */
    public HiresDownloadDataInfo(String downLoadURl, String typeName, String name, String taskName, int percent,String bitrate) {
        this.downLoadURl = downLoadURl;
        this.typeName = typeName;
        this.name = name;
        this.taskName = taskName;
        this.percent = percent;
        this.bitrate= bitrate;
    }


    /**
     * Full form that fills every persisted field from its arguments.
     */
    public HiresDownloadDataInfo(String downLoadURl, String typeName, String name, String taskName, int percent, String orderId, String goodType, String purchaseTime, String downloadTime, Long albumId, Long trackId, Double fileSize, String purchaseType,String bitrate) {
        this.downLoadURl = downLoadURl;
        this.typeName = typeName;
        this.name = name;
        this.taskName = taskName;
        this.percent = percent;
        this.orderId = orderId;
        this.purchaseTime=purchaseTime;
        this.downloadTime = downloadTime;
        this.goodType = goodType;
        this.albumId = albumId;
        this.trackId = trackId;
        this.fileSize = fileSize;
        this.purchaseType=purchaseType;
        this.bitrate= bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getDownLoadURl() {
        return downLoadURl;
    }

    public void setDownLoadURl(String downLoadURl) {
        this.downLoadURl = downLoadURl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    public Long getTrackId() {
        return trackId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getGoodType() {
        return goodType;
    }


    public void setFileSize(Double fileSize) {
        this.fileSize = fileSize;
    }

    public Double getFileSize() {
        return fileSize;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getPurchaseType() {
        return purchaseType;
    }


    /**
     * 根据taskName查询对应数据，多余的重复记录会被删除
     */
    public static HiresDownloadDataInfo getHiresDownloadDataInfoFromTaskName(String taskName){
        // The query names the column task_name because Sugar ORM stores the camelCase field
        // taskName under a snake_case column name.
        List<HiresDownloadDataInfo> in =HiresDownloadDataInfo.find(HiresDownloadDataInfo.class, "task_name = ?" , taskName);
        // If there is no match (a null or empty list), control falls through to return null, so
        // callers must check the result.
        if(in!=null && in.size() !=0){
            HiresDownloadDataInfo tmp;
            // With duplicates, every row after index 0 is deleted from the table; for example,
            // three matches leave only the first returned row stored, and that row is returned.
            if(in.size()>1){
                for(int i=1;i<in.size();i++){
                    in.get(i).delete();
                }
                tmp= in.get(0);
            }else{
                tmp= in.get(0);
            }
            return tmp;
        }else{
            return null;
        }

    }
    @Override
    public int compareTo(HiresDownloadDataInfo o) {
        // Orders records by typeName in String natural order, which is lexicographic and
        // case-sensitive. A null typeName on either side makes this throw NullPointerException,
        // either directly here or inside String.compareTo.
        return this.typeName.compareTo(o.getTypeName());
    }
}
