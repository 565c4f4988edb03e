/*
 * Maps TrackEntity objects to rows of the SQLite table TRACK_ENTITY for the greenDAO base class
 * AbstractDao, keyed by the Long id. Properties fixes each field's ordinal and column name, and
 * createTable lays the columns out in that same order. bindValues writes a field to parameter
 * ordinal + 1, and readEntity reads it from cursor column offset + ordinal. Because all of these
 * use the same numbering, adding, removing or moving a column means changing every one of them
 * together. Booleans travel as 0/1 integers, and a null field becomes SQL NULL in both directions.
 */
package com.dallavo.models.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACK_ENTITY".
*/
public class TrackEntityDao extends AbstractDao<TrackEntity, Long> {

    /**
     * Must equal the quoted table name used by createTable and dropTable below.
     */
    public static final String TABLENAME = "TRACK_ENTITY";

    /**
     * Properties of entity TrackEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal shared with the bind and cursor index arithmetic. The
         * third is the TrackEntity field name, the fourth whether the column is the primary key,
         * and the last the SQL column name.
         */
        public final static Property AuditionUrl = new Property(0, String.class, "auditionUrl", false, "AUDITION_URL");
        public final static Property Valid = new Property(1, Boolean.class, "valid", false, "VALID");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property PurchaseCount = new Property(4, Integer.class, "purchaseCount", false, "PURCHASE_COUNT");
        public final static Property CanBeDownLoad = new Property(5, Boolean.class, "canBeDownLoad", false, "CAN_BE_DOWN_LOAD");
        /**
         * Album queries go through this Integer property; TrackEntity.getByAlbu compares it with a
         * Long album id.
         */
        public final static Property AlbumId = new Property(6, Integer.class, "albumId", false, "ALBUM_ID");
        public final static Property IsHot = new Property(7, Boolean.class, "isHot", false, "IS_HOT");
        public final static Property DownloadUrl = new Property(8, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property CouponId = new Property(9, Long.class, "couponId", false, "COUPON_ID");
        public final static Property Deleted = new Property(10, Boolean.class, "deleted", false, "DELETED");
        public final static Property Size = new Property(11, Double.class, "size", false, "SIZE");
        /**
         * The only primary-key property; its column is named _id, and its ordinal 12 is the column
         * readKey reads.
         */
        public final static Property Id = new Property(12, Long.class, "id", true, "_id");
        public final static Property Duration = new Property(13, String.class, "duration", false, "DURATION");
        public final static Property Price = new Property(14, Double.class, "price", false, "PRICE");
        public final static Property Description = new Property(15, String.class, "description", false, "DESCRIPTION");
        public final static Property Name = new Property(16, String.class, "name", false, "NAME");
        public final static Property HasResource = new Property(17, Boolean.class, "hasResource", false, "HAS_RESOURCE");
        public final static Property NewTrack = new Property(18, Boolean.class, "newTrack", false, "NEW_TRACK");
        /**
         * The last ordinal is 19, so the table has 20 columns and bindValues uses parameters 1
         * through 20.
         */
        public final static Property Purchasable = new Property(19, Boolean.class, "purchasable", false, "PURCHASABLE");
    }


    /**
     * Builds the DAO from table configuration alone; the second constructor also hands a
     * DaoSession to AbstractDao.
     */
    public TrackEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TrackEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TRACK_ENTITY"
        // (...), so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER and Doubles as REAL. _id INTEGER PRIMARY KEY makes the id
        // the SQLite rowid alias, so inserting with a null id lets SQLite pick one.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK_ENTITY\" (" + //
                "\"AUDITION_URL\" TEXT," + // 0: auditionUrl
                "\"VALID\" INTEGER," + // 1: valid
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"ICON\" TEXT," + // 3: icon
                "\"PURCHASE_COUNT\" INTEGER," + // 4: purchaseCount
                "\"CAN_BE_DOWN_LOAD\" INTEGER," + // 5: canBeDownLoad
                "\"ALBUM_ID\" INTEGER," + // 6: albumId
                "\"IS_HOT\" INTEGER," + // 7: isHot
                "\"DOWNLOAD_URL\" TEXT," + // 8: downloadUrl
                "\"COUPON_ID\" INTEGER," + // 9: couponId
                "\"DELETED\" INTEGER," + // 10: deleted
                "\"SIZE\" REAL," + // 11: size
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 12: id
                "\"DURATION\" TEXT," + // 13: duration
                "\"PRICE\" REAL," + // 14: price
                "\"DESCRIPTION\" TEXT," + // 15: description
                "\"NAME\" TEXT," + // 16: name
                "\"HAS_RESOURCE\" INTEGER," + // 17: hasResource
                "\"NEW_TRACK\" INTEGER," + // 18: newTrack
                "\"PURCHASABLE\" INTEGER);"); // 19: purchasable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement for writing one entity. Parameter indexes are 1-based, so each
     * field goes to its Properties ordinal plus one, e.g. purchasable (ordinal 19) binds at 20.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrackEntity entity) {
        // Statements are reused between entities, so old bindings are cleared first. A null field
        // is then left unbound, which SQLite treats as NULL rather than as the previous entity's
        // value.
        stmt.clearBindings();
 
        String auditionUrl = entity.getAuditionUrl();
        if (auditionUrl != null) {
            stmt.bindString(1, auditionUrl);
        }
 
        Boolean valid = entity.getValid();
        if (valid != null) {
            // true binds 1 and false binds 0, matching the != 0 test readEntity applies when
            // reading.
            stmt.bindLong(2, valid ? 1L: 0L);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        Integer purchaseCount = entity.getPurchaseCount();
        if (purchaseCount != null) {
            stmt.bindLong(5, purchaseCount);
        }
 
        Boolean canBeDownLoad = entity.getCanBeDownLoad();
        if (canBeDownLoad != null) {
            stmt.bindLong(6, canBeDownLoad ? 1L: 0L);
        }
 
        Integer albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(7, albumId);
        }
 
        Boolean isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindLong(8, isHot ? 1L: 0L);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(9, downloadUrl);
        }
 
        Long couponId = entity.getCouponId();
        if (couponId != null) {
            stmt.bindLong(10, couponId);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(11, deleted ? 1L: 0L);
        }
 
        // Doubles bind with bindDouble to the REAL column, while Integer and Long fields bind
        // through bindLong, with Integer values widened to long.
        Double size = entity.getSize();
        if (size != null) {
            stmt.bindDouble(12, size);
        }
 
        // A null id leaves the _id parameter unbound, so the insert gets a rowid chosen by SQLite,
        // which updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(13, id);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(14, duration);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(15, price);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(17, name);
        }
 
        Boolean hasResource = entity.getHasResource();
        if (hasResource != null) {
            stmt.bindLong(18, hasResource ? 1L: 0L);
        }
 
        Boolean newTrack = entity.getNewTrack();
        if (newTrack != null) {
            stmt.bindLong(19, newTrack ? 1L: 0L);
        }
 
        Boolean purchasable = entity.getPurchasable();
        if (purchasable != null) {
            stmt.bindLong(20, purchasable ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two must be edited together, or the two write paths would store different rows for the same
     * entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrackEntity entity) {
        stmt.clearBindings();
 
        String auditionUrl = entity.getAuditionUrl();
        if (auditionUrl != null) {
            stmt.bindString(1, auditionUrl);
        }
 
        Boolean valid = entity.getValid();
        if (valid != null) {
            stmt.bindLong(2, valid ? 1L: 0L);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        Integer purchaseCount = entity.getPurchaseCount();
        if (purchaseCount != null) {
            stmt.bindLong(5, purchaseCount);
        }
 
        Boolean canBeDownLoad = entity.getCanBeDownLoad();
        if (canBeDownLoad != null) {
            stmt.bindLong(6, canBeDownLoad ? 1L: 0L);
        }
 
        Integer albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(7, albumId);
        }
 
        Boolean isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindLong(8, isHot ? 1L: 0L);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(9, downloadUrl);
        }
 
        Long couponId = entity.getCouponId();
        if (couponId != null) {
            stmt.bindLong(10, couponId);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(11, deleted ? 1L: 0L);
        }
 
        Double size = entity.getSize();
        if (size != null) {
            stmt.bindDouble(12, size);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(13, id);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(14, duration);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(15, price);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(17, name);
        }
 
        Boolean hasResource = entity.getHasResource();
        if (hasResource != null) {
            stmt.bindLong(18, hasResource ? 1L: 0L);
        }
 
        Boolean newTrack = entity.getNewTrack();
        if (newTrack != null) {
            stmt.bindLong(19, newTrack ? 1L: 0L);
        }
 
        Boolean purchasable = entity.getPurchasable();
        if (purchasable != null) {
            stmt.bindLong(20, purchasable ? 1L: 0L);
        }
    }

    /**
     * Reads only the primary key, found at column 12 past the row offset, and returns null when
     * that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12);
    }    

    /** @inheritdoc */
    @Override
    public TrackEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the 20-parameter TrackEntity constructor, which matches column order.
        // Booleans are rebuilt with getShort(...) != 0, so 1 gives true, 0 gives false, and any
        // other non-zero value also gives true.
        TrackEntity entity = new TrackEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // auditionUrl
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // valid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // purchaseCount
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // canBeDownLoad
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // albumId
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isHot
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // downloadUrl
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // couponId
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // deleted
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // size
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // duration
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // price
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // description
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // name
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // hasResource
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // newTrack
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0 // purchasable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrackEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, setting a field to null
        // where its column is NULL, so none of the old state survives.
        entity.setAuditionUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValid(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Integer-typed fields read with getInt (purchaseCount, albumId) and Long fields with
        // getLong (couponId, id), mirroring the TrackEntity field types.
        entity.setPurchaseCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCanBeDownLoad(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setAlbumId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsHot(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setDownloadUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCouponId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDeleted(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setSize(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        // The id is set like any other field, so refreshing from a row keeps the entity's key
        // equal to that row's _id.
        entity.setId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setDuration(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPrice(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setDescription(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHasResource(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setNewTrack(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setPurchasable(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TrackEntity entity, long rowId) {
        // Copies the rowid SQLite returned into the entity's id, so an entity inserted with a null
        // id carries its assigned key afterwards. For an INTEGER PRIMARY KEY table the rowid and
        // _id hold the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TrackEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TrackEntity entity) {
        // Unlike getKey, this dereferences entity directly, so the entity must not be null; true
        // means the entity already carries an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that TrackEntity has setters, so the base class may
        // change existing instances in place, as updateKeyAfterInsert and the three-argument
        // readEntity do.
        return true;
    }
    
}
