package pl.weldevo.unicornlubllabies.dagger.module;

import h.s;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Provider {

    /**
     * Each call builds a new client through the module.
     */
    public static s provideOkHttpClient(NetworkModule networkModule, h.c_2 cache) {
        return e.a.b_2.c(networkModule.provideOkHttpClient(cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
