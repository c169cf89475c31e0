/*
 * Asks NetworkModule for the OkHttpClient, passing the cache through, and throws a
 * NullPointerException with the given message on a null result.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class OkHttpClientFactory {

    public static OkHttpClient provideOkHttpClient(NetworkModule networkModule, Cache cache) {
        return Preconditions.checkNotNull(networkModule.provideOkHttpClient(cache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
