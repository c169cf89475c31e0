package pl.weldevo.unicornlubllabies.dagger.module;

import android.app.Application;

import javax.inject.Provider;

public final class CacheFactory implements Provider {

    /**
     * Each call creates a new cache object over the same cache directory.
     */
    public static h.c_2 provideCache(NetworkModule networkModule, Application application) {
        return e.a.b_2.c(networkModule.provideCache(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
