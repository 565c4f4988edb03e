/*
 * Stand-in for ObjectBox (io.objectbox). The served ObjectBox needs its native engine, which is
 * served for x86-64 Linux only; this small Java replacement keeps each entity box in a JSON file
 * under the app's files folder and does the work the app's generated code and Database call:
 * puts through the generated cursors, gets, removes, and queries with equal and ordering.
 */
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The store: for each entity, its rows (id to property id to value) and the last id given. The
 * whole store is written to objectbox/data.json after every change.
 */
public class BoxStore {
    private final File file;
    private final String model;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private Data data = new Data();

    static class Data {
        String model;
        Map<String, TreeMap<Long, Map<Integer, Object>>> rows = new LinkedHashMap<>();
        Map<String, Long> lastIds = new LinkedHashMap<>();
    }

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            entities.put(info.getEntityClass(), info);
        }
        model = new String(builder.model, StandardCharsets.UTF_8);
        if (builder.directory == null) {
            throw new IllegalStateException("No directory: call androidContext() before build()");
        }
        file = new File(builder.directory, "data.json");
        load();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not an entity of this store");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    synchronized TreeMap<Long, Map<Integer, Object>> rows(EntityInfo<?> info) {
        TreeMap<Long, Map<Integer, Object>> rows = data.rows.get(info.getDbName());
        if (rows == null) {
            rows = new TreeMap<>();
            data.rows.put(info.getDbName(), rows);
        }
        return rows;
    }

    /** Writes a row; id 0 asks for a new id, one above the last given. */
    synchronized long putRow(EntityInfo<?> info, long id, Map<Integer, Object> values) {
        long last = data.lastIds.containsKey(info.getDbName()) ? data.lastIds.get(info.getDbName()) : 0;
        if (id == 0) {
            id = last + 1;
        }
        data.lastIds.put(info.getDbName(), Math.max(last, id));
        rows(info).put(id, values);
        save();
        return id;
    }

    synchronized void removeRows(EntityInfo<?> info, Iterable<Long> ids) {
        TreeMap<Long, Map<Integer, Object>> rows = rows(info);
        for (Long id : ids) {
            rows.remove(id);
        }
        save();
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Data loaded = new Gson().fromJson(reader, new TypeToken<Data>() { }.getType());
            if (loaded != null) {
                data = loaded;
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save() {
        data.model = model;
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create " + dir);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Gson().toJson(data, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
