/*
 * Stand-in for ObjectBox (io.objectbox). The served ObjectBox needs its native engine, which is
 * served for x86-64 Linux only; this small Java replacement keeps each entity box in a JSON file
 * under the app's files folder and does the work the app's generated code and Database call:
 * puts through the generated cursors, gets, removes, and queries with equal and ordering.
 */
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Puts one entity: the generated subclass hands the entity's values to the collect calls, a few
 * (property id, value) pairs each; a pair with property id 0 is skipped. The call flagged last
 * (flags bit 2) writes the row and returns its id.
 */
public abstract class Cursor<T> {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;
    private final Map<Integer, Object> pending = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    void close() {
        OPEN.remove(cursor);
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    private static long collect(long cursor, long keyIfComplete, int flags, Object... pairs) {
        Cursor<?> target = OPEN.get(cursor);
        for (int i = 0; i < pairs.length; i += 2) {
            int propertyId = (Integer) pairs[i];
            if (propertyId != 0) {
                target.pending.put(propertyId, pairs[i + 1]);
            }
        }
        if ((flags & 2) == 0) {
            return 0;
        }
        long id = target.boxStore.putRow(target.entityInfo, keyIfComplete, new HashMap<>(target.pending));
        target.pending.clear();
        return id;
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat, float valueFloat, int idDouble, double valueDouble) {
        return collect(cursor, keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                idBytes, valueBytes, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3, idFloat, valueFloat, idDouble, valueDouble);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int id1, String value1, int id2, String value2,
                                        int id3, String value3, int id4, String value4) {
        return collect(cursor, keyIfComplete, flags, id1, value1, id2, value2, id3, value3, id4, value4);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int id1, long value1, int id2, long value2,
                                        int id3, long value3, int id4, long value4) {
        return collect(cursor, keyIfComplete, flags, id1, value1, id2, value2, id3, value3, id4, value4);
    }
}
