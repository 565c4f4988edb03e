/*
 * Keeps the app's local ObjectBox data behind static methods on one lazily created instance:
 * search history, play history, the current play list and per-track format choices. register
 * builds the BoxStore once and opens the four boxes. Every other method reads instance directly,
 * so register must run first or those calls throw NullPointerException. The insert methods for
 * search history, play history and formats first remove one existing entry with the same title or
 * music id and then put the new one. This keeps one entry per key as long as entries are only
 * added through these methods.
 */
package com.dallavo.universal.utils;

import android.content.Context;

import com.dallavo.universal.bean.AlbumDetailBean;
import com.dallavo.universal.entity.MusicDetailEntity;
import com.dallavo.universal.entity.MusicDetailEntity_;
import com.dallavo.universal.entity.MusicFormatEntity;
import com.dallavo.universal.entity.MusicFormatEntity_;
import com.dallavo.universal.entity.MusicHistoryEntity;
import com.dallavo.universal.entity.MusicHistoryEntity_;
import com.dallavo.universal.entity.MyObjectBox;
import com.dallavo.universal.entity.SearchHistoryEntity;
import com.dallavo.universal.entity.SearchHistoryEntity_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public final class Database {

    /**
     * The field is volatile so that the double-checked locking in register publishes a fully built
     * instance to other threads.
     */
    private static volatile Database instance;

    private Box<SearchHistoryEntity> mSearchHistoryBox;

    private Box<MusicHistoryEntity> mPlayHistoryBox;

    private Box<MusicDetailEntity> mPlayListBox;

    private Box<MusicFormatEntity> musicFormatEntityBox;

    private Database(Context context) {
        // The BoxStore itself is not kept; only the four boxes opened from it are stored.
        BoxStore mBoxStore = MyObjectBox.builder()
                                        .androidContext(context)
                                        .build();
        mSearchHistoryBox = mBoxStore.boxFor(SearchHistoryEntity.class);
        mPlayHistoryBox = mBoxStore.boxFor(MusicHistoryEntity.class);
        mPlayListBox = mBoxStore.boxFor(MusicDetailEntity.class);
        musicFormatEntityBox = mBoxStore.boxFor(MusicFormatEntity.class);
    }

    /**
     * Calls after the first are no-ops, so a different context passed later is ignored.
     */
    public static void register(Context context) {
        if (instance == null) {
            synchronized (Database.class) {
                if (instance == null) {
                    instance = new Database(context);
                }
            }
        }
    }

    /**
     * Results come newest first, since ObjectBox assigns growing ids as entries are put.
     */
    public static List<SearchHistoryEntity> querySearchHistory() {
        return instance.mSearchHistoryBox.query()
                                           .orderDesc(SearchHistoryEntity_.id)
                                           .build()
                                           .find();
    }

    public static void insertSearchHistory(String name) {

        // An existing row with the same title is deleted before the new entity is stored. If
        // duplicates already exist, only the first match is removed.
        Query<SearchHistoryEntity> build = instance.mSearchHistoryBox.query()
                                                                       .equal(SearchHistoryEntity_.title, name)
                                                                       .build();
        if (build.count() > 0) {
            removeSearchHistory(build.findFirst());
        }

        instance.mSearchHistoryBox.put(new SearchHistoryEntity(name));
    }

    public static void removeSearchHistory(SearchHistoryEntity... entries) {
        instance.mSearchHistoryBox.remove(entries);
    }

    public static List<MusicHistoryEntity> queryPlayHistory() {
        return instance.mPlayHistoryBox.query()
                                         .orderDesc(MusicHistoryEntity_.id)
                                         .build()
                                         .find();
    }

    /**
     * Uses the same newest-first order as queryPlayHistory but drops entries whose isLocal is
     * true. Returns an empty list when nothing remains.
     */
    public static List<MusicHistoryEntity> queryStermingHistory() {
        List<MusicHistoryEntity> musicHistoryEntities =
                instance.mPlayHistoryBox.query()
                                          .orderDesc(MusicHistoryEntity_.id)
                                          .build()
                                          .find();

        List<MusicHistoryEntity> strmDataList = new ArrayList<>();
        for (int i = 0; i < musicHistoryEntities.size(); i++) {
            if (!musicHistoryEntities.get(i).isLocal()) {
                strmDataList.add(musicHistoryEntities.get(i));
            }
        }
        return strmDataList;
    }

    public static void insertPlayHistory(MusicHistoryEntity history) {
        // Matches on musicId rather than the entity id, so replaying a track replaces its old
        // history row.
        Query<MusicHistoryEntity> build = instance.mPlayHistoryBox.query()
                                                                    .equal(MusicHistoryEntity_.musicId, history.getMusicId())
                                                                    .build();
        if (build.count() > 0) {
            removePlayHistory(build.findFirst());
        }
        instance.mPlayHistoryBox.put(history);
    }

    private static void removePlayHistory(MusicHistoryEntity history) {
        instance.mPlayHistoryBox.remove(history);
    }

    /**
     * Returns null when no history row has this musicId.
     */
    public static MusicHistoryEntity getDetailById(int id) {
        Query<MusicHistoryEntity> build = instance.mPlayHistoryBox.query()
                                                                    .equal(MusicHistoryEntity_.musicId, id)
                                                                    .build();
        if (build.count() > 0) {
            return build.findFirst();
        }
        return null;
    }

    /**
     * No sort order is requested here.
     */
    public static List<MusicDetailEntity> queryPlayList() {
        return instance.mPlayListBox.query()
                                      .build()
                                      .find();
    }

    public static void insertPlayList(List<AlbumDetailBean.CdListBean.MusiclistBean> tracks) {
        // The whole list is replaced: all old rows are removed first, then each track is wrapped
        // in a MusicDetailEntity and put one by one. An empty list leaves the box empty.
        instance.mPlayListBox.removeAll();
        for (AlbumDetailBean.CdListBean.MusiclistBean musiclistBean : tracks) {
            MusicDetailEntity musicDetailEntity = new MusicDetailEntity(musiclistBean);
            instance.mPlayListBox.put(musicDetailEntity);
        }
    }

    public static void insertMusicFormat(MusicFormatEntity format) {
        // Uses the same replace-by-musicId pattern as insertPlayHistory, keeping one format row
        // per track.
        Query<MusicFormatEntity> build = instance.musicFormatEntityBox.query()
                                                                        .equal(MusicFormatEntity_.musicId, format.getMusicId())
                                                                        .build();
        if (build.count() > 0) {
            removeMusicFormat(build.findFirst());
        }
        instance.musicFormatEntityBox.put(format);
    }

     public static void removeMusicFormat(MusicFormatEntity musicFormatEntity) {
        instance.musicFormatEntityBox.remove(musicFormatEntity);
     }

     public static MusicFormatEntity selectFormatById(int musicId) {
        QueryBuilder<MusicFormatEntity> musicFormatEntityQueryBuilder = instance.musicFormatEntityBox.query();
        musicFormatEntityQueryBuilder.equal(MusicFormatEntity_.musicId, musicId);
        Query<MusicFormatEntity> build = musicFormatEntityQueryBuilder.build();
        // findFirst gives null when no format was saved for this track.
        return build.findFirst();
    }
}
