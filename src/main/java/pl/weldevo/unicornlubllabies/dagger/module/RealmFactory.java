/*
 * Opens a Realm through RealmModule, with the given configuration as fallback, raising a
 * NullPointerException with the message if none is returned.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import dagger.internal.Preconditions;

public final class RealmFactory {
    public static Realm provideRealm(RealmModule realmModule, RealmConfiguration realmConfiguration) {
        return Preconditions.checkNotNull(realmModule.openRealm(realmConfiguration), "Cannot return null from a non-@Nullable @Provides method");
    }
}
