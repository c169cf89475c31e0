/*
 * Realm-persisted lullaby entry with a display name, a path to its audio and a purchase flag, all
 * read and written through plain getters and setters.
 */
package pl.weldevo.unicornlubllabies.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LullabyModel extends RealmObject {

    @PrimaryKey
    private long databaseID;
    private String lullabyName;
    private String songPath;
    private boolean isBought;

    public LullabyModel() {
    }

    public long getDatabaseID() {
        return databaseID;
    }

    public String getLullabyName() {
        return lullabyName;
    }

    public String getSongPath() {
        return songPath;
    }

    public boolean isBought() {
        return isBought;
    }

    public void setBought(boolean bought) {
        isBought = bought;
    }

    public void setDatabaseID(long databaseID) {
        this.databaseID = databaseID;
    }

    public void setLullabyName(String lullabyName) {
        this.lullabyName = lullabyName;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    /**
     * Sets only the name; the path stays null, the flag false and the key 0 until the setters run.
     */
    public LullabyModel(String name) {
        lullabyName = name;
    }

    /**
     * Returns the literal name of the primary key field, so it must change together with
     * databaseID.
     */
    public static String getIdFieldName() {
        return "databaseID";
    }
}
