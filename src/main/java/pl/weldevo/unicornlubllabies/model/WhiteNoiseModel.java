/*
 * Realm-persisted white-noise sound with a name and an audio path; PlayerService passes the path
 * to the sound pool as the sound's identifier.
 */
package pl.weldevo.unicornlubllabies.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WhiteNoiseModel extends RealmObject {

    @PrimaryKey
    private long databaseID;

    private String name;
    private String songPath;

    public WhiteNoiseModel() {
    }

    public long getDatabaseID() {
        return databaseID;
    }

    public String getName() {
        return name;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setDatabaseID(long databaseID) {
        this.databaseID = databaseID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    /**
     * Sets only the name; the path stays null and the key 0 until the setters are called.
     */
    public WhiteNoiseModel(String name) {
        this.name = name;
    }

    public static String getIdFieldName() {
        return "databaseID";
    }
}
