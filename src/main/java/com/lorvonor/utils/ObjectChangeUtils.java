/*
 * Converts music records of other shapes into AlbumDetailBean.CdListBean.MusiclistBean items for
 * track lists. Every conversion copies id, name, property and bitrate and sets the composer to an
 * empty string. The single-item and list variants take BaseMusicBean; the recent-play variant
 * takes history entities and also carries the local flag and path.
 */
package com.lorvonor.utils;

import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.bean.BaseMusicBean;
import com.dallavo.universal.entity.MusicHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 对象转换
 */

public class ObjectChangeUtils {

    /**
     * Builds one item; a null argument throws NullPointerException at the first getter.
     */
    public static AlbumDetailBean.CdListBean.MusiclistBean addNextChange(BaseMusicBean musicListBean){
        AlbumDetailBean.CdListBean.MusiclistBean musicItem = new AlbumDetailBean.CdListBean.MusiclistBean();
        musicItem.setComposer("");
        musicItem.setMusicId(musicListBean.getMusicId());
        musicItem.setMusicName(musicListBean.getName());
        musicItem.setProperty(musicListBean.getProperty());
        musicItem.setBitrate(musicListBean.getBitRate());
        return musicItem;
    }


    /**
     * Output keeps the input order and length; an empty list gives an empty list, and a null list
     * throws.
     */
    public static List<AlbumDetailBean.CdListBean.MusiclistBean> addListChange(List<BaseMusicBean> musicListBeanList){
        List<AlbumDetailBean.CdListBean.MusiclistBean> musiclistBeanList = new ArrayList<>();
        for (BaseMusicBean musicListBean : musicListBeanList){
            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
            musiclistBean.setComposer("");
            musiclistBean.setMusicId(musicListBean.getMusicId());
            musiclistBean.setMusicName(musicListBean.getName());
            musiclistBean.setProperty(musicListBean.getProperty());
            musiclistBean.setBitrate(musicListBean.getBitRate());
            musiclistBeanList.add(musiclistBean);
        }
        return musiclistBeanList;
    }

    /**
     * History entities keep a local track's file path in their description field.
     */
    public static List<AlbumDetailBean.CdListBean.MusiclistBean> addListByRecentPlay(List<MusicHistoryEntity> musicListBeanList){
        List<AlbumDetailBean.CdListBean.MusiclistBean> musiclistBeanList = new ArrayList<>();
        for (MusicHistoryEntity musicListBean : musicListBeanList){
            AlbumDetailBean.CdListBean.MusiclistBean musiclistBean = new AlbumDetailBean.CdListBean.MusiclistBean();
            musiclistBean.setComposer("");
            musiclistBean.setLocal(musicListBean.isLocal());
            musiclistBean.setMusicId(musicListBean.getMusicId());
            musiclistBean.setMusicName(musicListBean.getMusicName());
            musiclistBean.setProperty(musicListBean.getProperty());
            musiclistBean.setBitrate(musicListBean.getBitrate());
            // Only local tracks get a path; remote ones leave it unset.
            if (musicListBean.isLocal()){
                musiclistBean.setPath(musicListBean.getDescription());
            }
            musiclistBeanList.add(musiclistBean);
        }
        return musiclistBeanList;
    }

}
