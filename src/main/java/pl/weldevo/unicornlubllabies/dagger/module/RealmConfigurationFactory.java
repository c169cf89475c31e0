package pl.weldevo.unicornlubllabies.dagger.module;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmConfigurationFactory implements Provider {
    /**
     * Each call builds a fresh configuration naming the file default.realm.
     */
    public static RealmConfiguration provideRealmConfiguration(RealmModule realmModule) {
        return e.a.b_2.c(realmModule.createRealmConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
