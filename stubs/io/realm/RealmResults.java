// Stand-in for Realm (io.realm), written for this project: Realm's native library does not load on
// the JVM, so results are live views of the in-memory store: every read runs the query again.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Read-only and live: size(), get() and iterator() see the store as it is now. */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Class<E> clazz;
    private final List<Object[]> conditions; // {fieldName, value} pairs, all must match
    private final String sortField;          // null: insertion order

    RealmResults(Class<E> clazz, List<Object[]> conditions, String sortField) {
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortField = sortField;
    }

    List<E> rows() {
        List<E> rows = new ArrayList<>();
        for (RealmObject object : Realm.table(clazz).values()) {
            boolean matches = true;
            for (Object[] condition : conditions) {
                matches &= Realm.compare(Realm.read(object, (String) condition[0]), condition[1]) == 0;
            }
            if (matches) rows.add(clazz.cast(object));
        }
        if (sortField != null) {
            rows.sort((a, b) -> Realm.compare(Realm.read(a, sortField), Realm.read(b, sortField)));
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over a snapshot of the rows taken when the iterator is made. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    @Override
    public RealmResults<E> sort(String fieldName) {
        Realm.field(clazz, fieldName);
        return new RealmResults<>(clazz, conditions, fieldName);
    }
}
