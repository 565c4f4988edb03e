/*
 * Describes MusicFormatEntity to ObjectBox: each Property pairs a position, a property id, a Java
 * type and a name, and the interface methods hand these tables, the cursor factory and the id
 * getter to the store. MusicFormatEntityCursor reads its property ids and its id getter from the
 * static fields here, so these must stay in step with the entity's fields.
 */
package com.dallavo.universal.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MusicFormatEntity_ implements EntityInfo<MusicFormatEntity> {
  // Properties
  public final static MusicFormatEntity_ __INSTANCE = new MusicFormatEntity_();

  /**
   * The trailing true and "id" mark this as the id property; the second and third arguments are
   * position 0 and property id 1.
   */
  public final static io.objectbox.Property id
          = new io.objectbox.Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static io.objectbox.Property musicId
          = new io.objectbox.Property(__INSTANCE, 1, 2, int.class, "musicId");

  public final static io.objectbox.Property rate
          = new io.objectbox.Property(__INSTANCE, 2, 3, String.class, "rate");

  public final static io.objectbox.Property format
          = new io.objectbox.Property(__INSTANCE, 3, 4, String.class, "format");

  /**
   * Order follows each property's position argument, 0 through 3.
   */
  public @SuppressWarnings("unchecked") final static io.objectbox.Property[] __ALL_PROPERTIES = new io.objectbox.Property[]
    {
        id, musicId, rate, format
    };

  public final static io.objectbox.Property __ID_PROPERTY = id;

  public final static Class<MusicFormatEntity> __ENTITY_CLASS = MusicFormatEntity.class;

  public static final String __DB_NAME = "MusicFormatEntity";

  /**
   * getEntityId returns the same 7 as a literal, so changing one means changing the other.
   */
  public static final int __ENTITY_ID = 7;

  public static final String __ENTITY_NAME = "MusicFormatEntity";

  public final static CursorFactory<MusicFormatEntity> __CURSOR_FACTORY = new MusicFormatEntityCursor.Factory();
  static final MusicFormatEntity_.MusicFormatEntityIdGetter __ID_GETTER = new MusicFormatEntity_.MusicFormatEntityIdGetter();

  @Override
  public Class<MusicFormatEntity> getEntityClass() {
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
  public CursorFactory<MusicFormatEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<MusicFormatEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public int getEntityId() {return 7;}

  static final class MusicFormatEntityIdGetter implements IdGetter<MusicFormatEntity> {
    @Override
    public long getId(MusicFormatEntity object) {
      return object.id;
    }
  }
}
