/*
 * Describes MusicHistoryEntity to ObjectBox: twenty-three Property constants give each stored
 * field a position, a property id, a Java type and a name, and the EntityInfo methods return these
 * tables together with the cursor factory and id getter. MusicHistoryEntityCursor copies each
 * property's id into its own constants at class load, so its put always sends the ids declared
 * here.
 */
package com.dallavo.universal.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MusicHistoryEntity_ implements EntityInfo<MusicHistoryEntity> {
  // Properties
  public final static MusicHistoryEntity_ __INSTANCE = new MusicHistoryEntity_();

  /**
   * true and "id" mark the id property; position 0, property id 1.
   */
  public final static io.objectbox.Property id
          = new io.objectbox.Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Second argument is the position, third the property id the cursor sends with the value; for
   * albumName these are 1 and 2.
   */
  public final static io.objectbox.Property albumName
          = new io.objectbox.Property(__INSTANCE, 1, 2, String.class, "albumName");

  public final static io.objectbox.Property singer
          = new io.objectbox.Property(__INSTANCE, 2, 3, String.class, "singer");

  public final static io.objectbox.Property composer
          = new io.objectbox.Property(__INSTANCE, 3, 4, String.class, "composer");

  public final static io.objectbox.Property icon
          = new io.objectbox.Property(__INSTANCE, 4, 5, String.class, "icon");

  public final static io.objectbox.Property albumId
          = new io.objectbox.Property(__INSTANCE, 5, 6, int.class, "albumId");

  public final static io.objectbox.Property description
          = new io.objectbox.Property(__INSTANCE, 6, 7, String.class, "description");

  public final static io.objectbox.Property hasComment
          = new io.objectbox.Property(__INSTANCE, 7, 8, int.class, "hasComment");

  public final static io.objectbox.Property conductor
          = new io.objectbox.Property(__INSTANCE, 8, 9, String.class, "conductor");

  public final static io.objectbox.Property musicName
          = new io.objectbox.Property(__INSTANCE, 9, 10, String.class, "musicName");

  public final static io.objectbox.Property isFollow
          = new io.objectbox.Property(__INSTANCE, 10, 11, int.class, "isFollow");

  public final static io.objectbox.Property musicId
          = new io.objectbox.Property(__INSTANCE, 11, 12, int.class, "musicId");

  public final static io.objectbox.Property releaseTime
          = new io.objectbox.Property(__INSTANCE, 12, 13, String.class, "releaseTime");

  public final static io.objectbox.Property player
          = new io.objectbox.Property(__INSTANCE, 13, 14, String.class, "player");

  public final static io.objectbox.Property duration
          = new io.objectbox.Property(__INSTANCE, 14, 15, int.class, "duration");

  /**
   * Declared boolean; the cursor passes it through an int slot as 1 or 0.
   */
  public final static io.objectbox.Property isSelected
          = new io.objectbox.Property(__INSTANCE, 15, 16, boolean.class, "isSelected");

  /**
   * The only double property; the cursor sends it in the last double slot of collect313311.
   */
  public final static io.objectbox.Property size
          = new io.objectbox.Property(__INSTANCE, 16, 17, double.class, "size");

  public final static io.objectbox.Property grand
          = new io.objectbox.Property(__INSTANCE, 17, 18, String.class, "grand");

  public final static io.objectbox.Property isFreeTrail
          = new io.objectbox.Property(__INSTANCE, 18, 19, boolean.class, "isFreeTrail");

  /**
   * From here the property ids leave the 1-to-19 run: property uses 72, bitrate 74, isLocal 52 and
   * path 53, while positions continue 19 to 22; the cursor always reads ids via .id, so no code
   * here assumes contiguous ids.
   */
  public final static io.objectbox.Property property
          = new io.objectbox.Property(__INSTANCE, 19, 72, String.class, "property");

  public final static io.objectbox.Property bitrate
          = new io.objectbox.Property(__INSTANCE, 20, 74, String.class, "bitrate");

  public final static io.objectbox.Property isLocal
          = new io.objectbox.Property(__INSTANCE, 21, 52, boolean.class, "isLocal");

  public final static io.objectbox.Property path
          = new io.objectbox.Property(__INSTANCE, 22, 53, String.class, "path");

  /**
   * Order matches the position arguments 0 through 22, so index i holds the property with position
   * i.
   */
  public @SuppressWarnings("unchecked") final static io.objectbox.Property[] __ALL_PROPERTIES = new io.objectbox.Property[]
    {
        id, albumName, singer, composer, icon, albumId, description, hasComment, conductor, musicName, isFollow, musicId, releaseTime, player, duration, isSelected, size, grand, isFreeTrail, property, bitrate, isLocal, path
    };

  public final static io.objectbox.Property __ID_PROPERTY = id;

  public final static Class<MusicHistoryEntity> __ENTITY_CLASS = MusicHistoryEntity.class;

  public static final String __DB_NAME = "MusicHistoryEntity";

  /**
   * Also returned as a literal by getEntityId, so both must change together.
   */
  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "MusicHistoryEntity";

  public final static CursorFactory<MusicHistoryEntity> __CURSOR_FACTORY = new MusicHistoryEntityCursor.Factory();
  /**
   * Created once at class load; the cursor's ID_GETTER reads this same instance.
   */
  static final MusicHistoryEntity_.MusicHistoryEntityIdGetter __ID_GETTER = new MusicHistoryEntity_.MusicHistoryEntityIdGetter();

  @Override
  public Class<MusicHistoryEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __DB_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public io.objectbox.Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<MusicHistoryEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<MusicHistoryEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public int getEntityId() {return 3;}

  /**
   * Reads the public id field directly, which is 0 for an entity never put.
   */
  static final class MusicHistoryEntityIdGetter implements IdGetter<MusicHistoryEntity> {
    @Override
    public long getId(MusicHistoryEntity object) {
      return object.id;
    }
  }
}
