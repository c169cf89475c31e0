/*
 * Delegates Retrofit construction to NetworkModule with the given Gson and client, converting a
 * null result into a NullPointerException that carries the given message.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitFactory {

    public static Retrofit provideRetrofit(NetworkModule networkModule, Gson gson, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNull(networkModule.provideRetrofit(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
