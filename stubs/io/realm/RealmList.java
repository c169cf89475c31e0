// Stand-in for Realm (io.realm), written for this project: Realm's native library does not load on
// the JVM, so a RealmList is a plain in-memory list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
