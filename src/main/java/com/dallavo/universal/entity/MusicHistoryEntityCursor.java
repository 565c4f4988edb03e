/*
 * Writes MusicHistoryEntity objects into ObjectBox: the factory creates a cursor per transaction,
 * and put spreads the entity's twenty-two non-id fields over five native collect calls, each
 * taking a fixed set of typed slots. Property ids are copied from MusicHistoryEntity_ when the
 * class loads, and the id getter is the shared instance held there.
 */
package com.dallavo.universal.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MusicHistoryEntityCursor extends Cursor<MusicHistoryEntity> {
  private static final MusicHistoryEntity_.MusicHistoryEntityIdGetter ID_GETTER = MusicHistoryEntity_.__ID_GETTER;

  private final static int __ID_albumName = MusicHistoryEntity_.albumName.id;
  private final static int __ID_singer = MusicHistoryEntity_.singer.id;
  private final static int __ID_composer = MusicHistoryEntity_.composer.id;
  private final static int __ID_icon = MusicHistoryEntity_.icon.id;
  private final static int __ID_albumId = MusicHistoryEntity_.albumId.id;
  private final static int __ID_description = MusicHistoryEntity_.description.id;
  private final static int __ID_hasComment = MusicHistoryEntity_.hasComment.id;
  private final static int __ID_conductor = MusicHistoryEntity_.conductor.id;
  private final static int __ID_musicName = MusicHistoryEntity_.musicName.id;
  private final static int __ID_isFollow = MusicHistoryEntity_.isFollow.id;
  private final static int __ID_musicId = MusicHistoryEntity_.musicId.id;
  private final static int __ID_releaseTime = MusicHistoryEntity_.releaseTime.id;
  private final static int __ID_player = MusicHistoryEntity_.player.id;
  private final static int __ID_duration = MusicHistoryEntity_.duration.id;
  private final static int __ID_isSelected = MusicHistoryEntity_.isSelected.id;
  private final static int __ID_size = MusicHistoryEntity_.size.id;
  private final static int __ID_grand = MusicHistoryEntity_.grand.id;
  private final static int __ID_isFreeTrail = MusicHistoryEntity_.isFreeTrail.id;
  private final static int __ID_property = MusicHistoryEntity_.property.id;
  private final static int __ID_bitrate = MusicHistoryEntity_.bitrate.id;
  private final static int __ID_isLocal = MusicHistoryEntity_.isLocal.id;
  private final static int __ID_path = MusicHistoryEntity_.path.id;

  public MusicHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MusicHistoryEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(MusicHistoryEntity entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the entity (new or existing).
   */
  @Override
  public final long put(MusicHistoryEntity entity) {
    String albumName = entity.getAlbumName();
    // Each string is paired with its property id, or with 0 when null so the store leaves it out;
    // for example a null icon sends __id4 = 0 with a null value.
    int __id1 = albumName != null ? __ID_albumName : 0;
    String singer = entity.getSinger();
    int __id2 = singer != null ? __ID_singer : 0;
    String composer = entity.getComposer();
    int __id3 = composer != null ? __ID_composer : 0;
    String icon = entity.getIcon();
    int __id4 = icon != null ? __ID_icon : 0;

    // Flag 1 opens the record and the 0L id means no id is settled yet; the following calls pass
    // flag 0 until the final one.
    collect400000(cursor, 0L, 1, __id1, albumName, __id2, singer, __id3, composer, __id4, icon);

    String description = entity.getDescription();
    int __id6 = description != null ? __ID_description : 0;
    String conductor = entity.getConductor();
    int __id9 = conductor != null ? __ID_conductor : 0;
    String musicName = entity.getMusicName();
    int __id10 = musicName != null ? __ID_musicName : 0;
    String releaseTime = entity.getReleaseTime();
    int __id13 = releaseTime != null ? __ID_releaseTime : 0;

    collect400000(cursor, 0L, 0, __id6, description, __id9, conductor, __id10, musicName, __id13, releaseTime);

    String player = entity.getPlayer();
    int __id14 = player != null ? __ID_player : 0;
    String grand = entity.getGrand();
    int __id18 = grand != null ? __ID_grand : 0;
    String property = entity.getProperty();
    int __id20 = property != null ? __ID_property : 0;
    String bitrate = entity.getBitrate();
    int __id21 = bitrate != null ? __ID_bitrate : 0;

    collect400000(cursor, 0L, 0, __id14, player, __id18, grand, __id20, property, __id21, bitrate);

    String path = entity.getPath();
    int __id23 = path != null ? __ID_path : 0;

    // Only path fills a string slot here; the six ints are always written, isSelected becomes 1 or
    // 0, the float slot is unused, and size goes in the double slot.
    collect313311(cursor, 0L, 0, __id23, path, 0, null, 0, null, 0, null, __ID_albumId, entity.getAlbumId(), __ID_hasComment, entity.getHasComment(), __ID_isFollow, entity.getIsFollow(), __ID_musicId, entity.getMusicId(), __ID_duration, entity.getDuration(), __ID_isSelected, entity.isSelected() ? 1 : 0, 0, 0.0F, __ID_size, entity.getSize());

    // Flag 2 closes the record, and this is the only call given entity.id and the only one whose
    // return value is kept; 0 in entity.id asks for a new id, otherwise the stored record with
    // that id is replaced. Both booleans go as 1L or 0L, so a local free-trial track sends 1L
    // twice.
    long __assignedId = collect004000(cursor, entity.id, 2, __ID_isFreeTrail, entity.isFreeTrail() ? 1L : 0L, __ID_isLocal, entity.isLocal() ? 1L : 0L, 0, 0L, 0, 0L);
    // Written back so the next put of this object updates the same record.
    entity.id = __assignedId;
    return __assignedId;
  }

  static final class Factory implements CursorFactory<MusicHistoryEntity> {
    @Override
    public Cursor<MusicHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MusicHistoryEntityCursor(tx, cursor, boxStore);
    }
  }
}
