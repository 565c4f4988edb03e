/*
 * Stand-in for ObjectBox (io.objectbox). The served ObjectBox needs its native engine, which is
 * served for x86-64 Linux only; this small Java replacement keeps each entity box in a JSON file
 * under the app's files folder and does the work the app's generated code and Database call:
 * puts through the generated cursors, gets, removes, and queries with equal and ordering.
 */
package io.objectbox.query;

import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** A built query: it runs against the box each time it is asked. */
public class Query<T> {
    private final QueryBuilder<T> builder;

    Query(QueryBuilder<T> builder) {
        this.builder = builder;
    }

    private List<Map.Entry<Long, Map<Integer, Object>>> matches() {
        List<Map.Entry<Long, Map<Integer, Object>>> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : builder.box.rows()) {
            boolean all = true;
            for (QueryBuilder.Condition condition : builder.conditions) {
                all &= condition.test(row.getKey(), row.getValue());
            }
            if (all) {
                result.add(row);
            }
        }
        final Property order = builder.order;
        if (order != null) {
            Comparator<Map.Entry<Long, Map<Integer, Object>>> byValue = (a, b) -> compare(
                    QueryBuilder.valueOf(order, a.getKey(), a.getValue()), QueryBuilder.valueOf(order, b.getKey(), b.getValue()));
            Collections.sort(result, builder.descending ? byValue.reversed() : byValue);
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : matches()) {
            found.add(builder.box.read(row.getKey(), row.getValue()));
        }
        return found;
    }

    public T findFirst() {
        List<Map.Entry<Long, Map<Integer, Object>>> rows = matches();
        return rows.isEmpty() ? null : builder.box.read(rows.get(0).getKey(), rows.get(0).getValue());
    }

    public long count() {
        return matches().size();
    }
}
