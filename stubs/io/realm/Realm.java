// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): a small in-memory database with the calls the app makes. Objects are kept per
// configuration name, under the app's files folder given to init (where Realm keeps its files),
// for the life of the process. insertOrUpdate copies an object into the store,
// replacing the stored one with the same @PrimaryKey value in place, and stores its linked objects
// and lists the same way. Queries filter and sort the stored objects by field name through
// reflection and hand out detached copies taken under the store's lock, so readers on other
// threads never see a half-written object. Simplifications: a failing transaction is not rolled
// back, and deleting objects does not remove links to them held by other objects.
package io.realm;

import android.content.Context;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public class Realm {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static String directory = "";

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean inTransaction;
    private boolean closed;

    /**
     * The objects of one database, one list per class. Every access holds the store's lock.
     */
    private static class Store {
        final long schemaVersion;
        final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }

        List<RealmObject> table(Class<?> type) {
            List<RealmObject> table = tables.get(type);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(type, table);
            }
            return table;
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static void init(Context context) {
        // Nothing to load or open: the data lives in memory, kept apart per files folder.
        directory = context.getFilesDir().getAbsolutePath();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Opens the store named by the configuration. A store kept under another schema version is
     * dropped when the configuration allows it, as Realm deletes the file.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            String key = directory + "/" + configuration.getName();
            Store store = STORES.get(key);
            if (store != null && store.schemaVersion != configuration.getSchemaVersion()) {
                if (!configuration.isDeleteRealmIfMigrationNeeded()) {
                    throw new IllegalStateException("Migration needed for " + configuration.getName());
                }
                store = null;
            }
            if (store == null) {
                store = new Store(configuration.getSchemaVersion());
                STORES.put(key, store);
            }
            return new Realm(configuration, store);
        }
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        Looper mainLooper = Looper.getMainLooper();
        if (!configuration.isAllowWritesOnUiThread() && mainLooper != null
                && mainLooper.getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Writes on the UI thread are not allowed by this configuration");
        }
        synchronized (store) {
            inTransaction = true;
            try {
                transaction.execute(this);
            } finally {
                inTransaction = false;
            }
        }
    }

    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        synchronized (store) {
            save(object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        checkInTransaction();
        synchronized (store) {
            for (RealmObject object : objects) {
                save(object);
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (store) {
            store.tables.remove(clazz);
        }
    }

    public void close() {
        closed = true;
    }

    //region Used by RealmQuery and RealmResults

    /**
     * The stored objects of the class that pass the filter, in the given order, with a detached
     * copy of each.
     */
    <E extends RealmObject> RealmResults<E> findAll(Class<E> clazz, Predicate<RealmObject> filter,
                                                     Comparator<RealmObject> order) {
        checkOpen();
        synchronized (store) {
            List<RealmObject> rows = new ArrayList<>();
            for (RealmObject row : store.table(clazz)) {
                if (filter.test(row)) {
                    rows.add(row);
                }
            }
            rows.sort(order);
            Map<RealmObject, RealmObject> copies = new IdentityHashMap<>();
            List<E> objects = new ArrayList<>();
            for (RealmObject row : rows) {
                objects.add(clazz.cast(detach(row, copies)));
            }
            return new RealmResults<>(this, rows, objects);
        }
    }

    void remove(List<RealmObject> rows) {
        checkInTransaction();
        synchronized (store) {
            Set<RealmObject> removed = Collections.newSetFromMap(new IdentityHashMap<>());
            removed.addAll(rows);
            for (List<RealmObject> table : store.tables.values()) {
                table.removeIf(removed::contains);
            }
        }
    }

    /**
     * Value of the named persisted field of the object.
     */
    static Object read(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return get(field, object);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in "
                + object.getClass().getSimpleName());
    }
    //endregion

    //region Storage

    /**
     * Copies the object into the store and returns the stored object: the one with the same primary
     * key, updated, or a new one.
     */
    private RealmObject save(RealmObject object) {
        Class<? extends RealmObject> type = object.getClass();
        List<RealmObject> table = store.table(type);
        RealmObject row = null;
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = get(field, object);
                for (RealmObject candidate : table) {
                    if (Objects.equals(get(field, candidate), key)) {
                        row = candidate;
                        break;
                    }
                }
            }
        }
        if (row == null) {
            row = newInstance(type);
            copyFields(object, row, this::save);
            table.add(row);
        } else {
            copyFields(object, row, this::save);
        }
        return row;
    }

    /**
     * An unmanaged copy of a stored object; linked objects are copied too, once each.
     */
    private static RealmObject detach(RealmObject row, Map<RealmObject, RealmObject> copies) {
        RealmObject copy = copies.get(row);
        if (copy == null) {
            copy = newInstance(row.getClass());
            copies.put(row, copy);
            copyFields(row, copy, linked -> detach(linked, copies));
        }
        return copy;
    }

    /**
     * Copies each persisted field; linked objects, alone or in lists, are passed through link.
     */
    private static void copyFields(RealmObject from, RealmObject to, UnaryOperator<RealmObject> link) {
        for (Field field : fields(from.getClass())) {
            Object value = get(field, from);
            if (value instanceof RealmObject) {
                value = link.apply((RealmObject) value);
            } else if (value instanceof RealmList || field.getType() == RealmList.class) {
                // As in Realm, a list field is never null once stored: an unset one reads as empty.
                RealmList<Object> list = new RealmList<>();
                for (Object element : value == null ? new RealmList<>() : (RealmList<?>) value) {
                    list.add(element instanceof RealmObject ? link.apply((RealmObject) element) : element);
                }
                value = list;
            }
            set(field, to, value);
        }
    }

    private static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<? extends RealmObject> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing the database is only allowed inside a write transaction");
        }
    }
    //endregion
}
