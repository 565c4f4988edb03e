/*
 * Writes MusicFormatEntity objects into the ObjectBox store: the factory builds one cursor per
 * transaction, and put flattens the entity into a single native collect call keyed by the property
 * ids read from MusicFormatEntity_ when this class loads.
 */
package com.dallavo.universal.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MusicFormatEntityCursor extends Cursor<MusicFormatEntity> {
  private static final MusicFormatEntity_.MusicFormatEntityIdGetter ID_GETTER = MusicFormatEntity_.__ID_GETTER;

  private final static int __ID_musicId = MusicFormatEntity_.musicId.id;
  private final static int __ID_rate = MusicFormatEntity_.rate.id;
  private final static int __ID_format = MusicFormatEntity_.format.id;

  public MusicFormatEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MusicFormatEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(MusicFormatEntity entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the entity (new or existing).
   */
  @Override
  public final long put(MusicFormatEntity entity) {
    String rate = entity.getRate();
    // A null string gets property id 0 so its slot is skipped rather than stored; for example a
    // null rate sends 0 with a null value, while a non-null one sends its property id from
    // MusicFormatEntity_.
    int __id2 = rate != null ? __ID_rate : 0;
    String format = entity.getFormat();
    int __id3 = format != null ? __ID_format : 0;

    // One call carries the whole record: the two strings, musicId in an int slot, and zeros in
    // every unused slot; an entity.id of 0 asks the store for a new id.
    long __assignedId = collect313311(cursor, entity.id, 3, __id2, rate, __id3, format, 0, null, 0, null, __ID_musicId, entity.getMusicId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    // Writing the id back makes a later put of the same object update this record instead of
    // adding another.
    entity.id = __assignedId;
    return __assignedId;
  }

  static final class Factory implements CursorFactory<MusicFormatEntity> {
    @Override
    public Cursor<MusicFormatEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MusicFormatEntityCursor(tx, cursor, boxStore);
    }
  }
}
