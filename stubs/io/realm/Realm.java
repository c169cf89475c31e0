// Stand-in for Realm (io.realm), written for this project: Realm's native library does not load on
// the JVM, so this is a small object store in memory, one per process, shared by every instance.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One table per model class, keyed by the value of its @PrimaryKey field, in insertion order.
 * Queries return the stored instances themselves, so changing them changes the store;
 * insertOrUpdate copies an object's values into the stored instance with the same key.
 * Writes must happen inside a transaction; a failed transaction is not rolled back.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private static Map<Class<?>, Map<Object, RealmObject>> tables; // null until init
    private static boolean inTransaction;
    /** Told after every committed transaction (adapters made with autoUpdate). */
    static final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private Realm() {
    }

    /** Starts an empty store. */
    public static void init(Context context) {
        tables = new HashMap<>();
        inTransaction = false;
        listeners.clear();
    }

    public static Realm getDefaultInstance() {
        return open();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return open();
    }

    private static Realm open() {
        if (tables == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** Makes an object through its no-argument constructor, sets its key and stores it. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        E object = clazz.cast(newInstance(clazz));
        Field keyField = keyField(clazz);
        set(keyField, object, primaryKeyValue);
        Object key = get(keyField, object);
        Map<Object, RealmObject> table = table(clazz);
        if (table.containsKey(key)) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        table.put(key, object);
        return object;
    }

    /** Stores the object under its key, or copies its values into the object stored there; linked objects too. */
    public void insertOrUpdate(RealmObject object) {
        if (object == null) throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        checkInTransaction();
        upsert(object);
    }

    /** Detached copies: later changes to them do not reach the store. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) copies.add(copy(object));
        return copies;
    }

    /** Runs the block now, then tells the change listeners. */
    public void executeTransaction(Transaction transaction) {
        runInTransaction(transaction);
        notifyListeners();
    }

    /** Runs the block later on this thread's looper, then onSuccess (or onError), then the change listeners. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                       Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Async transactions need a thread with a Looper.");
        new Handler(looper).post(() -> {
            try {
                runInTransaction(transaction);
            } catch (Throwable error) {
                if (onError == null) throw error;
                onError.onError(error);
                return;
            }
            if (onSuccess != null) onSuccess.onSuccess();
            notifyListeners();
        });
    }

    private void runInTransaction(Transaction transaction) {
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction.");
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    private static void notifyListeners() {
        for (Runnable listener : listeners) listener.run();
    }

    private static void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- the store, read and written through reflection ----

    static Map<Object, RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    static void delete(RealmObject object) {
        checkInTransaction();
        Map<Object, RealmObject> table = table(object.getClass());
        Object key = get(keyField(object.getClass()), object);
        if (table.get(key) != object) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        table.remove(key);
    }

    private static RealmObject upsert(RealmObject object) {
        Class<?> clazz = object.getClass();
        Map<Object, RealmObject> table = table(clazz);
        Object key = get(keyField(clazz), object);
        RealmObject stored = table.get(key);
        if (stored == null) {
            stored = (RealmObject) newInstance(clazz);
            table.put(key, stored);
        }
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = upsert((RealmObject) value);
            } else if (value instanceof RealmList) {
                List<Object> managed = new ArrayList<>();
                for (Object item : (List<?>) value) {
                    managed.add(item instanceof RealmObject ? upsert((RealmObject) item) : item);
                }
                Object old = get(field, stored);
                @SuppressWarnings("unchecked")
                RealmList<Object> list = old instanceof RealmList ? (RealmList<Object>) old : new RealmList<>();
                list.clear();
                list.addAll(managed);
                value = list;
            }
            set(field, stored, value);
        }
        return stored;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        E copy = (E) newInstance(object.getClass());
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = copy(value);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (List<?>) value) list.add(item instanceof RealmObject ? copy(item) : item);
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        @SuppressWarnings("unchecked")
        Comparable<Object> comparable = (Comparable<Object>) a;
        return comparable.compareTo(b);
    }

    static Object read(Object object, String fieldName) {
        return get(field(object.getClass(), fieldName), object);
    }

    /** Instance fields of the class and its superclasses below RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) return field;
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }

    private static Field keyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey field.");
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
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
}
