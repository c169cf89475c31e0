package pl.weldevo.unicornlubllabies.dagger.module;

import com.google.gson.Gson;

import h.s;

import javax.inject.Provider;

public final class RetrofitFactory implements Provider {

    /**
     * Each call builds a new instance bound to the module's baseUrl.
     */
    public static k.h_2 provideRetrofit(NetworkModule networkModule, Gson gson, s okHttpClient) {
        return e.a.b_2.c(networkModule.provideRetrofit(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
