package pl.weldevo.unicornlubllabies.dagger.module;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmFactory implements Provider {
    /**
     * Each call opens a Realm instance through the module's default-first fallback.
     */
    public static Realm provideRealm(RealmModule realmModule, RealmConfiguration realmConfiguration) {
        return e.a.b_2.c(realmModule.openRealm(realmConfiguration), "Cannot return null from a non-@Nullable @Provides method");
    }
}
