/*
 * Stand-in for ObjectBox (io.objectbox). The served ObjectBox needs its native engine, which is
 * served for x86-64 Linux only; this small Java replacement keeps each entity box in a JSON file
 * under the app's files folder and does the work the app's generated code and Database call:
 * puts through the generated cursors, gets, removes, and queries with equal and ordering.
 */
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stored objects of one entity class. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Stores the object; a new one (id 0) gets its id written back. */
    public long put(T entity) {
        Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(), Cursor.newHandle(), store);
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    @SafeVarargs
    public final void remove(T... entities) {
        List<Long> ids = new ArrayList<>();
        for (T entity : entities) {
            ids.add(info.getIdGetter().getId(entity));
        }
        store.removeRows(info, ids);
    }

    public void removeAll() {
        store.removeRows(info, new ArrayList<>(store.rows(info).keySet()));
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Every stored row, in id order, as (id, values). */
    public List<Map.Entry<Long, Map<Integer, Object>>> rows() {
        synchronized (store) {
            return new ArrayList<>(store.rows(info).entrySet());
        }
    }

    /** Builds the object of a row: its fields are set by the names of the entity's properties. */
    public T read(long id, Map<Integer, Object> values) {
        try {
            T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property property : info.getAllProperties()) {
                Object value = property.isId ? (Object) id : values.get(property.id);
                if (value != null) {
                    Field field = info.getEntityClass().getDeclaredField(property.name);
                    field.setAccessible(true);
                    field.set(entity, convert(value, field.getType()));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName() + " " + id, e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == boolean.class || type == Boolean.class) {
            return number.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return value;
    }
}
