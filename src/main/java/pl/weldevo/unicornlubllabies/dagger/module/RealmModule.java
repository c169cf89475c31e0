/*
 * Sets up Realm and supplies its configuration and open instances. The constructor initialises the
 * library with the context, so it must run before any other Realm call, including openRealm.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmModule {
    private SharedPreferences preferences;

    public RealmModule(Context context) {
        Realm.init(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    Realm openRealm(RealmConfiguration configuration) {
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            realm = Realm.getInstance(configuration);
        }
        return realm;
    }

    RealmConfiguration createRealmConfiguration() {

        // Only the file name is set; every other setting keeps the builder's default.
        return new RealmConfiguration.Builder()
                .name("default.realm")
                .build();

    }
}
