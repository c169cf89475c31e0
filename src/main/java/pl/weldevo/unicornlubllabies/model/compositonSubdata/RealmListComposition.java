/*
 * Realm-persisted container that lets a composition own an ordered list of RealmMapEntry track and
 * loudness pairs.
 */
package pl.weldevo.unicornlubllabies.model.compositonSubdata;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmListComposition extends RealmObject {
    @PrimaryKey
    private long databaseID;
    private RealmList<RealmMapEntry> realmMap;

    /**
     * Starts with an empty list, so entries can be added to a new instance before it is stored,
     * and getRealmMap is not null unless setRealmMap replaces the list with null.
     */
    public RealmListComposition() {
        realmMap = new RealmList<>();
    }

    public long getDatabaseID() {
        return databaseID;
    }

    public RealmList<RealmMapEntry> getRealmMap() {
        return realmMap;
    }

    public void setDatabaseID(long databaseID) {
        this.databaseID = databaseID;
    }

    public void setRealmMap(RealmList<RealmMapEntry> realmMap) {
        this.realmMap = realmMap;
    }

    public static String getIdFieldName(){
        return "databaseID";
    }
}
