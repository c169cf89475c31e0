/*
 * Returns NetworkModule's Gson, failing with a NullPointerException and the given message when the
 * module returns null.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class GsonFactory {

    public static Gson provideGson(NetworkModule networkModule) {
        return Preconditions.checkNotNull(networkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
