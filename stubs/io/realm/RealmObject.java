// Stand-in for Realm (io.realm), written for this project: Realm's native library does not load on
// the JVM, so model objects are kept in memory by io.realm.Realm.
package io.realm;

/** Base of the model classes. An object is managed when it is the one the store holds for its key. */
public abstract class RealmObject {

    /** Removes this managed object from its table (inside a transaction). */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
