/*
 * Realm-persisted pair of a track id and an integer loudness, held in the list of a
 * RealmListComposition.
 */
package pl.weldevo.unicornlubllabies.model.compositonSubdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmMapEntry extends RealmObject {

    @PrimaryKey
    private long databaseID;
    private long trackId;
    private int loudness;

    public RealmMapEntry() {
    }

    public long getDatabaseID() {
        return databaseID;
    }

    public int getLoudness() {
        return loudness;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setDatabaseID(long databaseID) {
        this.databaseID = databaseID;
    }

    public void setLoudness(int loudness) {
        this.loudness = loudness;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    /**
     * Leaves databaseID at 0, so each entry built here needs its own key before it is stored; two
     * entries left unset would share key 0.
     */
    public RealmMapEntry(long trackId, int loudness) {
        this.trackId = trackId;
        this.loudness = loudness;
    }

    public static String getIdFieldName() {
        return "databaseID";
    }
}
