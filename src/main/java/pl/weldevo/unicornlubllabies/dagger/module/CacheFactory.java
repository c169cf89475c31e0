/*
 * Obtains the HTTP response cache from NetworkModule for the given Application, throwing a
 * NullPointerException with the message if the module returns null.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import android.app.Application;

import okhttp3.Cache;

import dagger.internal.Preconditions;

public final class CacheFactory {

    public static Cache provideCache(NetworkModule networkModule, Application application) {
        return Preconditions.checkNotNull(networkModule.provideCache(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
