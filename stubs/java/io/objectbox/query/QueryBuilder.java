/*
 * Stand-in for ObjectBox (io.objectbox). The served ObjectBox needs its native engine, which is
 * served for x86-64 Linux only; this small Java replacement keeps each entity box in a JSON file
 * under the app's files folder and does the work the app's generated code and Database call:
 * puts through the generated cursors, gets, removes, and queries with equal and ordering.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Conditions (all must hold) and an order for a query over one box. */
public class QueryBuilder<T> {
    final Box<T> box;
    final List<Condition> conditions = new ArrayList<>();
    Property order;
    boolean descending;

    interface Condition {
        boolean test(long id, Map<Integer, Object> values);
    }

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    static Object valueOf(Property property, long id, Map<Integer, Object> values) {
        return property.isId ? (Object) id : values.get(property.id);
    }

    public QueryBuilder<T> equal(final Property property, final String value) {
        conditions.add((id, values) -> value.equals(valueOf(property, id, values)));
        return this;
    }

    public QueryBuilder<T> equal(final Property property, final long value) {
        conditions.add((id, values) -> {
            Object stored = valueOf(property, id, values);
            return stored instanceof Number && ((Number) stored).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> orderDesc(Property property) {
        order = property;
        descending = true;
        return this;
    }

    public Query<T> build() {
        return new Query<>(this);
    }
}
