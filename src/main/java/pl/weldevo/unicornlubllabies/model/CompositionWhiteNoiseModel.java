/*
 * Realm-persisted record for a named white-noise composition. The mix of tracks and loudness
 * levels is kept in a linked RealmListComposition, not in this object. Realm creates instances
 * through the public no-argument constructor and reads and writes the fields through the getters
 * and setters.
 */
package pl.weldevo.unicornlubllabies.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import pl.weldevo.unicornlubllabies.model.compositonSubdata.RealmListComposition;

public class CompositionWhiteNoiseModel extends RealmObject {

    /**
     * Nothing here assigns the key, so each stored composition needs a distinct value set through
     * setDatabaseID.
     */
    @PrimaryKey
    private long databaseID;

    private String   compositionName;
    private RealmListComposition source;


    public CompositionWhiteNoiseModel() {

    }

    public String getCompositionName() {
        return compositionName;
    }

    public long getDatabaseID() {
        return databaseID;
    }

    public RealmListComposition getSource() {
        return source;
    }

    public void setCompositionName(String compositionName) {
        this.compositionName = compositionName;
    }

    public void setDatabaseID(long databaseID) {
        this.databaseID = databaseID;
    }

    public void setSource(RealmListComposition source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "CompositionWhiteNoiseModel{" +
                "databaseID=" + databaseID +
                ", compositionName='" + compositionName + '\'' +
                ", source=" + source +
                '}';
    }

    /**
     * Returns the primary key field's name as a plain string, so it must be changed together with
     * databaseID.
     */
    public static String getIdFieldName() {
        return "databaseID";
    }
}
