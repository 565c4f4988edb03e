/*
 * Creates one AlbumDetailDao and one TrackEntityDao over this session's database, each built from
 * its own copy of the supplied config so that identity caches belong to this session, and
 * registers them by entity class.
 */
package com.dallavo.models.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs for AlbumDetail and TrackEntity.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumDetailDaoConfig;
    private final DaoConfig trackEntityDaoConfig;

    private final AlbumDetailDao albumDetailDao;
    private final TrackEntityDao trackEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each DAO class, or get returns null and the clone call
        // throws. Cloning keeps initIdentityScope from changing the shared original.
        albumDetailDaoConfig = daoConfigMap.get(AlbumDetailDao.class).clone();
        albumDetailDaoConfig.initIdentityScope(type);

        trackEntityDaoConfig = daoConfigMap.get(TrackEntityDao.class).clone();
        trackEntityDaoConfig.initIdentityScope(type);

        albumDetailDao = new AlbumDetailDao(albumDetailDaoConfig, this);
        trackEntityDao = new TrackEntityDao(trackEntityDaoConfig, this);

        registerDao(AlbumDetail.class, albumDetailDao);
        registerDao(TrackEntity.class, trackEntityDao);
    }
    
    /**
     * Empties both identity scopes, so later loads read rows from the database again instead of
     * returning cached objects.
     */
    public void clear() {
        albumDetailDaoConfig.clearIdentityScope();
        trackEntityDaoConfig.clearIdentityScope();
    }

    public AlbumDetailDao getAlbumDetailDao() {
        return albumDetailDao;
    }

    public TrackEntityDao getTrackEntityDao() {
        return trackEntityDao;
    }

}
