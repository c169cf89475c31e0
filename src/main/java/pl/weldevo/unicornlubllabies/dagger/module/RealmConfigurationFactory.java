/*
 * Gets RealmModule's configuration for the "default.realm" file and turns a null result into a
 * NullPointerException with the given message.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import io.realm.RealmConfiguration;

import dagger.internal.Preconditions;

public final class RealmConfigurationFactory {
    public static RealmConfiguration provideRealmConfiguration(RealmModule realmModule) {
        return Preconditions.checkNotNull(realmModule.createRealmConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
