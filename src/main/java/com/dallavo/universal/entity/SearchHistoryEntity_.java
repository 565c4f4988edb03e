/*
 * Metadata that ObjectBox uses to handle SearchHistoryEntity: its names, entity id, two
 * properties, an id getter that reads the public id field, and the cursor factory. MyObjectBox
 * registers __INSTANCE with the store builder and reads __ENTITY_ID and title.id to declare the
 * same ids in its model.
 */
package com.dallavo.universal.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SearchHistoryEntity_ implements EntityInfo<SearchHistoryEntity> {

    public static final String __DB_NAME = "SearchHistoryEntity";

    /**
     * Must equal the entity id in the model, which MyObjectBox takes from here.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "SearchHistoryEntity";

    public static final Class<SearchHistoryEntity> __ENTITY_CLASS = SearchHistoryEntity.class;

    public static final CursorFactory<SearchHistoryEntity> __CURSOR_FACTORY =
            new SearchHistoryEntityCursor.Factory();

    @Internal
    static final SearchHistoryEntityIdGetter __ID_GETTER = new SearchHistoryEntityIdGetter();


    /**
     * Declared before id and title because their constructors receive __INSTANCE; static fields
     * initialize in textual order, so moving this below them would hand them null.
     */
    public final static SearchHistoryEntity_ __INSTANCE = new SearchHistoryEntity_();

    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 in __ALL_PROPERTIES and property id 2, the id under which the cursor writes
     * titles.
     */
    public static final Property title = new Property(__INSTANCE, 1, 2, String.class, "title");

    public static final Property[] __ALL_PROPERTIES = {
            id,
            title
    };

    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<SearchHistoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class SearchHistoryEntityIdGetter implements IdGetter<SearchHistoryEntity> {
        @Override
        public long getId(SearchHistoryEntity object) {
            return object.id;
        }
    }
}
