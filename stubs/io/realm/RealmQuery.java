// Stand-in for Realm (io.realm), written for this project: Realm's native library does not load on
// the JVM, so a query filters the in-memory store by field values read through reflection.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        Realm.field(clazz, fieldName);
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    /** Live results of this query. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, new ArrayList<>(conditions), null);
    }

    /** The first matching object (the stored instance itself), or null. */
    public E findFirst() {
        List<E> rows = findAll().rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The largest value of a numeric field among the matches, or null when nothing matches. */
    public Number max(String fieldName) {
        Realm.field(clazz, fieldName);
        Number max = null;
        for (E row : findAll().rows()) {
            Number value = (Number) Realm.read(row, fieldName);
            if (value != null && (max == null || Realm.compare(value, max) > 0)) max = value;
        }
        return max;
    }
}
