/*
 * Stand-in for ObjectBox (io.objectbox). The served ObjectBox needs its native engine, which is
 * served for x86-64 Linux only; this small Java replacement keeps each entity box in a JSON file
 * under the app's files folder and does the work the app's generated code and Database call:
 * puts through the generated cursors, gets, removes, and queries with equal and ordering.
 */
package io.objectbox;

/** A stored field of an entity: its model id and the name of the field behind it. */
public class Property<ENTITY> {
    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final String dbName;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
    }
}
