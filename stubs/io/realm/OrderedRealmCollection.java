// Stand-in for Realm (io.realm), written for this project: Realm's native library does not load on
// the JVM, so collections are views of the in-memory store in io.realm.Realm.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    /** A live view of the same rows, ascending by the named field. */
    RealmResults<E> sort(String fieldName);
}
