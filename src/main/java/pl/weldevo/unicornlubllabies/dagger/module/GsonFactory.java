package pl.weldevo.unicornlubllabies.dagger.module;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class GsonFactory implements Provider {

    /**
     * Builds a new Gson through the module on every call.
     */
    public static Gson provideGson(NetworkModule networkModule) {
        return e.a.b_2.c(networkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
