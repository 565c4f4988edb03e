/*
 * Writes SearchHistoryEntity objects for the ObjectBox Cursor base class. put sends the title
 * under its property id and copies the returned id into the entity. Factory builds one cursor per
 * transaction handle.
 */
package com.dallavo.universal.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SearchHistoryEntityCursor extends Cursor<SearchHistoryEntity> {
    private static final SearchHistoryEntity_.SearchHistoryEntityIdGetter ID_GETTER = SearchHistoryEntity_.__ID_GETTER;

    private static final int __ID_title = SearchHistoryEntity_.title.id;


    public SearchHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SearchHistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The entity ID/primary key for the inserted entity.
     */
    @Override
    public final long put(SearchHistoryEntity entity) {
        String title = entity.title;
        // A null title passes property id 0 instead of 2, so no title value is written.
        int __id2 = title != null ? __ID_title : 0;


        // All other value slots are passed as 0 or null; the returned id replaces entity.id, so an
        // object put with id 0 comes back holding its stored id.
        long __assignedId = collect313311(cursor, entity.id, 3, __id2, title, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SearchHistoryEntity> {
        @Override
        public Cursor<SearchHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchHistoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
