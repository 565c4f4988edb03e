/*
 * Maps AlbumDetail objects to rows of the ALBUM_DETAIL SQLite table and back for greenDAO's
 * AbstractDao, which calls the methods here when entities are inserted, updated, loaded or
 * queried. The Properties table, the column list in createTable, the bind indices in both
 * bindValues overloads and the cursor offsets in both readEntity methods all describe the same 29
 * columns in the same order, so adding or moving a column means changing all of them together.
 * Every field uses a nullable wrapper type: a null field becomes SQL NULL, and SQL NULL reads back
 * as null. Booleans are stored as 0/1 integers, and the _id key is filled from SQLite's row id
 * after an insert.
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
* DAO for table "ALBUM_DETAIL".
*/
public class AlbumDetailDao extends AbstractDao<AlbumDetail, Long> {

    /**
     * The same name also appears literally, in quotes, inside the SQL of createTable and
     * dropTable, so changing it here alone leaves those statements using the old name.
     */
    public static final String TABLENAME = "ALBUM_DETAIL";

    /**
     * Properties of entity AlbumDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the column ordinal, Java type, field name, primary-key flag and
         * column name. Only this one is the key, and it maps to a column named _id. The ordinal
         * equals the readEntity cursor offset and is one less than the bind index, so ordinal 0
         * binds at index 1.
         */
        public final static Property AlbumId = new Property(0, Long.class, "albumId", true, "_id");
        /**
         * Timestamps such as createTime are kept as TEXT exactly as the String holds them; nothing
         * here parses or checks them.
         */
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Pdf = new Property(2, String.class, "pdf", false, "PDF");
        /**
         * Boolean properties are stored in INTEGER columns as 0 or 1; see bindValues and
         * readEntity for the conversion.
         */
        public final static Property HiRes = new Property(3, Boolean.class, "hiRes", false, "HI_RES");
        public final static Property HiresFlag = new Property(4, Boolean.class, "hiresFlag", false, "HIRES_FLAG");
        public final static Property Aritst = new Property(5, String.class, "aritst", false, "ARITST");
        public final static Property OrderCount = new Property(6, Integer.class, "orderCount", false, "ORDER_COUNT");
        public final static Property SmallIcon = new Property(7, String.class, "smallIcon", false, "SMALL_ICON");
        public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
        public final static Property Initial = new Property(9, String.class, "initial", false, "INITIAL");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property FullAlbum = new Property(11, Boolean.class, "fullAlbum", false, "FULL_ALBUM");
        public final static Property CombinedAlbum = new Property(12, Boolean.class, "combinedAlbum", false, "COMBINED_ALBUM");
        public final static Property CanBeDownLoad = new Property(13, Boolean.class, "canBeDownLoad", false, "CAN_BE_DOWN_LOAD");
        public final static Property UpdateTime = new Property(14, String.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Prices and discounts are Double and stored in REAL columns, so they keep binary
         * floating-point rounding rather than exact decimal amounts.
         */
        public final static Property DiscountPrice = new Property(15, Double.class, "discountPrice", false, "DISCOUNT_PRICE");
        public final static Property Format = new Property(16, String.class, "format", false, "FORMAT");
        public final static Property LargeIcon = new Property(17, String.class, "largeIcon", false, "LARGE_ICON");
        public final static Property CouponId = new Property(18, Integer.class, "couponId", false, "COUPON_ID");
        public final static Property Partial = new Property(19, Boolean.class, "partial", false, "PARTIAL");
        public final static Property Deleted = new Property(20, Boolean.class, "deleted", false, "DELETED");
        public final static Property MusicNum = new Property(21, Integer.class, "musicNum", false, "MUSIC_NUM");
        public final static Property Discount = new Property(22, Double.class, "discount", false, "DISCOUNT");
        public final static Property HasDiscount = new Property(23, Boolean.class, "hasDiscount", false, "HAS_DISCOUNT");
        public final static Property NewTracksCount = new Property(24, Integer.class, "newTracksCount", false, "NEW_TRACKS_COUNT");
        public final static Property Price = new Property(25, Double.class, "price", false, "PRICE");
        public final static Property Bitrate = new Property(26, String.class, "bitrate", false, "BITRATE");
        public final static Property ReleaseTime = new Property(27, String.class, "releaseTime", false, "RELEASE_TIME");
        public final static Property CommentCount = new Property(28, Integer.class, "commentCount", false, "COMMENT_COUNT");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form instead.
     */
    public AlbumDetailDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "ALBUM_DETAIL" (...), so a repeat call on a database that already has the table does
        // nothing. When it is false, a repeat call fails inside execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the row id, so an insert
        // with no key bound lets SQLite choose the id, which updateKeyAfterInsert then copies
        // back. Column types follow the Java types: Boolean and Integer become INTEGER, Double
        // becomes REAL, and String becomes TEXT. No column has NOT NULL or a default, so every
        // field may be absent.
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: albumId
                "\"CREATE_TIME\" TEXT," + // 1: createTime
                "\"PDF\" TEXT," + // 2: pdf
                "\"HI_RES\" INTEGER," + // 3: hiRes
                "\"HIRES_FLAG\" INTEGER," + // 4: hiresFlag
                "\"ARITST\" TEXT," + // 5: aritst
                "\"ORDER_COUNT\" INTEGER," + // 6: orderCount
                "\"SMALL_ICON\" TEXT," + // 7: smallIcon
                "\"DESCRIPTION\" TEXT," + // 8: description
                "\"INITIAL\" TEXT," + // 9: initial
                "\"NAME\" TEXT," + // 10: name
                "\"FULL_ALBUM\" INTEGER," + // 11: fullAlbum
                "\"COMBINED_ALBUM\" INTEGER," + // 12: combinedAlbum
                "\"CAN_BE_DOWN_LOAD\" INTEGER," + // 13: canBeDownLoad
                "\"UPDATE_TIME\" TEXT," + // 14: updateTime
                "\"DISCOUNT_PRICE\" REAL," + // 15: discountPrice
                "\"FORMAT\" TEXT," + // 16: format
                "\"LARGE_ICON\" TEXT," + // 17: largeIcon
                "\"COUPON_ID\" INTEGER," + // 18: couponId
                "\"PARTIAL\" INTEGER," + // 19: partial
                "\"DELETED\" INTEGER," + // 20: deleted
                "\"MUSIC_NUM\" INTEGER," + // 21: musicNum
                "\"DISCOUNT\" REAL," + // 22: discount
                "\"HAS_DISCOUNT\" INTEGER," + // 23: hasDiscount
                "\"NEW_TRACKS_COUNT\" INTEGER," + // 24: newTracksCount
                "\"PRICE\" REAL," + // 25: price
                "\"BITRATE\" TEXT," + // 26: bitrate
                "\"RELEASE_TIME\" TEXT," + // 27: releaseTime
                "\"COMMENT_COUNT\" INTEGER);"); // 28: commentCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "ALBUM_DETAIL", which does nothing
        // when the table is absent; otherwise a missing table makes execSQL fail. Either way, all
        // stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_DETAIL\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into the insert or update statement that AbstractDao
     * supplies, here through greenDAO's DatabaseStatement wrapper. It must list the same fields at
     * the same indices as the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumDetail entity) {
        // Statements are reused from one entity to the next, so old bindings are cleared first.
        // Without this, a field that is null now would keep the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        Long albumId = entity.getAlbumId();
        // A null key leaves parameter 1 unbound, which is NULL, so on insert SQLite assigns the
        // row id itself.
        if (albumId != null) {
            stmt.bindLong(1, albumId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            // Bind indices start at 1 and sit one above the Property ordinal: createTime has
            // ordinal 1 and binds at index 2.
            stmt.bindString(2, createTime);
        }
 
        String pdf = entity.getPdf();
        if (pdf != null) {
            stmt.bindString(3, pdf);
        }
 
        Boolean hiRes = entity.getHiRes();
        if (hiRes != null) {
            // true is bound as 1 and false as 0; readEntity treats any nonzero stored value as
            // true.
            stmt.bindLong(4, hiRes ? 1L: 0L);
        }
 
        Boolean hiresFlag = entity.getHiresFlag();
        if (hiresFlag != null) {
            stmt.bindLong(5, hiresFlag ? 1L: 0L);
        }
 
        // The field and column keep the spelling aritst, and the Property, getter, setter and
        // column name must all use it the same way.
        String aritst = entity.getAritst();
        if (aritst != null) {
            stmt.bindString(6, aritst);
        }
 
        Integer orderCount = entity.getOrderCount();
        if (orderCount != null) {
            // The Integer is widened to long for binding, and readEntity reads it back with
            // getInt.
            stmt.bindLong(7, orderCount);
        }
 
        String smallIcon = entity.getSmallIcon();
        if (smallIcon != null) {
            stmt.bindString(8, smallIcon);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(10, initial);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        Boolean fullAlbum = entity.getFullAlbum();
        if (fullAlbum != null) {
            stmt.bindLong(12, fullAlbum ? 1L: 0L);
        }
 
        Boolean combinedAlbum = entity.getCombinedAlbum();
        if (combinedAlbum != null) {
            stmt.bindLong(13, combinedAlbum ? 1L: 0L);
        }
 
        Boolean canBeDownLoad = entity.getCanBeDownLoad();
        if (canBeDownLoad != null) {
            stmt.bindLong(14, canBeDownLoad ? 1L: 0L);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(15, updateTime);
        }
 
        Double discountPrice = entity.getDiscountPrice();
        if (discountPrice != null) {
            // Double values are bound as REAL and read back with getDouble.
            stmt.bindDouble(16, discountPrice);
        }
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(17, format);
        }
 
        String largeIcon = entity.getLargeIcon();
        if (largeIcon != null) {
            stmt.bindString(18, largeIcon);
        }
 
        Integer couponId = entity.getCouponId();
        if (couponId != null) {
            stmt.bindLong(19, couponId);
        }
 
        Boolean partial = entity.getPartial();
        if (partial != null) {
            stmt.bindLong(20, partial ? 1L: 0L);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(21, deleted ? 1L: 0L);
        }
 
        Integer musicNum = entity.getMusicNum();
        if (musicNum != null) {
            stmt.bindLong(22, musicNum);
        }
 
        Double discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindDouble(23, discount);
        }
 
        Boolean hasDiscount = entity.getHasDiscount();
        if (hasDiscount != null) {
            stmt.bindLong(24, hasDiscount ? 1L: 0L);
        }
 
        Integer newTracksCount = entity.getNewTracksCount();
        if (newTracksCount != null) {
            stmt.bindLong(25, newTracksCount);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(26, price);
        }
 
        String bitrate = entity.getBitrate();
        if (bitrate != null) {
            stmt.bindString(27, bitrate);
        }
 
        String releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindString(28, releaseTime);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            // This is the last parameter, index 29, matching the 29 columns of createTable; a new
            // column would bind at 30.
            stmt.bindLong(29, commentCount);
        }
    }

    /**
     * Applies the same mapping as the DatabaseStatement overload, but to a plain Android
     * SQLiteStatement. It clears old bindings first for the same reason, and both overloads must
     * stay field-for-field identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumDetail entity) {
        stmt.clearBindings();
 
        Long albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindLong(1, albumId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String pdf = entity.getPdf();
        if (pdf != null) {
            stmt.bindString(3, pdf);
        }
 
        Boolean hiRes = entity.getHiRes();
        if (hiRes != null) {
            stmt.bindLong(4, hiRes ? 1L: 0L);
        }
 
        Boolean hiresFlag = entity.getHiresFlag();
        if (hiresFlag != null) {
            stmt.bindLong(5, hiresFlag ? 1L: 0L);
        }
 
        String aritst = entity.getAritst();
        if (aritst != null) {
            stmt.bindString(6, aritst);
        }
 
        Integer orderCount = entity.getOrderCount();
        if (orderCount != null) {
            stmt.bindLong(7, orderCount);
        }
 
        String smallIcon = entity.getSmallIcon();
        if (smallIcon != null) {
            stmt.bindString(8, smallIcon);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(10, initial);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        Boolean fullAlbum = entity.getFullAlbum();
        if (fullAlbum != null) {
            stmt.bindLong(12, fullAlbum ? 1L: 0L);
        }
 
        Boolean combinedAlbum = entity.getCombinedAlbum();
        if (combinedAlbum != null) {
            stmt.bindLong(13, combinedAlbum ? 1L: 0L);
        }
 
        Boolean canBeDownLoad = entity.getCanBeDownLoad();
        if (canBeDownLoad != null) {
            stmt.bindLong(14, canBeDownLoad ? 1L: 0L);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(15, updateTime);
        }
 
        Double discountPrice = entity.getDiscountPrice();
        if (discountPrice != null) {
            stmt.bindDouble(16, discountPrice);
        }
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(17, format);
        }
 
        String largeIcon = entity.getLargeIcon();
        if (largeIcon != null) {
            stmt.bindString(18, largeIcon);
        }
 
        Integer couponId = entity.getCouponId();
        if (couponId != null) {
            stmt.bindLong(19, couponId);
        }
 
        Boolean partial = entity.getPartial();
        if (partial != null) {
            stmt.bindLong(20, partial ? 1L: 0L);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(21, deleted ? 1L: 0L);
        }
 
        Integer musicNum = entity.getMusicNum();
        if (musicNum != null) {
            stmt.bindLong(22, musicNum);
        }
 
        Double discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindDouble(23, discount);
        }
 
        Boolean hasDiscount = entity.getHasDiscount();
        if (hasDiscount != null) {
            stmt.bindLong(24, hasDiscount ? 1L: 0L);
        }
 
        Integer newTracksCount = entity.getNewTracksCount();
        if (newTracksCount != null) {
            stmt.bindLong(25, newTracksCount);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(26, price);
        }
 
        String bitrate = entity.getBitrate();
        if (bitrate != null) {
            stmt.bindString(27, bitrate);
        }
 
        String releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindString(28, releaseTime);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(29, commentCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is the index of this entity's first column in the
        // cursor, which is not 0 when the query selects other columns ahead of it. A NULL _id
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new AlbumDetail from one cursor row, passing all 29 values to the constructor in
     * Property order, so the constructor's parameter order must match. For example, with offset 4,
     * albumId comes from column 4 and commentCount from column 32.
     */
    @Override
    public AlbumDetail readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL becomes a null wrapper instead of
        // 0, 0.0 or false. Boolean columns are read as short and compared with 0, so a stored 1,
        // or any other nonzero number, gives true.
        AlbumDetail entity = new AlbumDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // albumId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pdf
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // hiRes
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // hiresFlag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // aritst
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // orderCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // smallIcon
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // initial
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // fullAlbum
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // combinedAlbum
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // canBeDownLoad
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // updateTime
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // discountPrice
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // format
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // largeIcon
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // couponId
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // partial
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // deleted
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // musicNum
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // discount
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // hasDiscount
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // newTracksCount
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // price
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // bitrate
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // releaseTime
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28) // commentCount
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity with the row's values, using the same offsets
     * and null checks as the constructor path. A field whose column is NULL is set to null rather
     * than left unchanged.
     */
    @Override
    public void readEntity(Cursor cursor, AlbumDetail entity, int offset) {
        entity.setAlbumId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPdf(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHiRes(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setHiresFlag(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setAritst(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSmallIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInitial(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFullAlbum(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setCombinedAlbum(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setCanBeDownLoad(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setUpdateTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDiscountPrice(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setFormat(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLargeIcon(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCouponId(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setPartial(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setDeleted(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setMusicNum(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setDiscount(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setHasDiscount(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setNewTracksCount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setPrice(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setBitrate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setReleaseTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCommentCount(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
     }
    
    /**
     * AbstractDao calls this after an insert with SQLite's new row id. Since _id is the row id,
     * this value is the key, and it is written into the entity so later updates and deletes find
     * the row. For example, inserting an entity with albumId null into an empty table gives rowId
     * 1, and albumId becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(AlbumDetail entity, long rowId) {
        entity.setAlbumId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity whose albumId is not set yet.
     */
    @Override
    public Long getKey(AlbumDetail entity) {
        if(entity != null) {
            return entity.getAlbumId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads the entity directly, so the caller must pass a non-null one. It
     * returns true only once albumId is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(AlbumDetail entity) {
        return entity.getAlbumId() != null;
    }

    /**
     * Reports AlbumDetail entities as updatable to AbstractDao; an entity is matched to its row
     * again through the albumId key handled above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
