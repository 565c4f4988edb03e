/*
 * Sets up the greenDAO download database and opens sessions on it. The constructor registers the
 * two DAO classes at SCHEMA_VERSION, and newSession hands their configs to a DaoSession, with
 * Session identity scope unless another is asked for. OpenHelper builds both tables when the
 * database file is new. DevOpenHelper answers any version change by dropping and rebuilding them,
 * which discards the stored rows.
 */
package com.dallavo.models.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the download metadata schema: creates and drops the AlbumDetail and TrackEntity tables
 * and opens DaoSessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both the master and the open helpers. Raising it makes a DevOpenHelper database
     * drop and rebuild its tables the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, creating a table that already exists fails. onCreate passes false
     * because it runs only on a new database.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AlbumDetailDao.createTable(db, ifNotExists);
        TrackEntityDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, a table that is already gone is skipped instead of failing the drop.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AlbumDetailDao.dropTable(db, ifExists);
        TrackEntityDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a platform SQLiteDatabase in greenDAO's StandardDatabase and delegates to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    /**
     * Every DAO must be registered here: newSession builds its DAOs only from the configs that
     * registration puts into daoConfigMap.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlbumDetailDao.class);
        registerDaoClass(TrackEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means a row read twice within one session yields the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** For development: an older schema is dropped and created again on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops whatever oldVersion and newVersion are, so every upgrade empties the download
            // records before onCreate builds the tables again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
