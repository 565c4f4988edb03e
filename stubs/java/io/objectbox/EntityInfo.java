/*
 * Stand-in for ObjectBox (io.objectbox). The served ObjectBox needs its native engine, which is
 * served for x86-64 Linux only; this small Java replacement keeps each entity box in a JSON file
 * under the app's files folder and does the work the app's generated code and Database call:
 * puts through the generated cursors, gets, removes, and queries with equal and ordering.
 */
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property[] getAllProperties();

    Property getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
