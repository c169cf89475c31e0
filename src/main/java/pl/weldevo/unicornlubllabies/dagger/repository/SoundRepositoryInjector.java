/*
 * Writes the given Application and Realm directly into a SoundRepository's package-private fields,
 * which its resource reads and queries then use.
 */
package pl.weldevo.unicornlubllabies.dagger.repository;

import android.app.Application;

import io.realm.Realm;

public final class SoundRepositoryInjector {
    public static void injectApplication(SoundRepository instance, Application application)
    {
        instance.application = application;
    }

    public static void injectRealm(SoundRepository instance, Realm realm)
    {
        instance.realm = realm;
    }
}
