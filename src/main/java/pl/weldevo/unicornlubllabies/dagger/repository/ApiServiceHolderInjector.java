/*
 * Writes the given Retrofit directly into the holder's package-private apiService field.
 */
package pl.weldevo.unicornlubllabies.dagger.repository;

import retrofit2.Retrofit;

public final class ApiServiceHolderInjector {
    public static void injectApiService(ApiServiceHolder instance, Retrofit apiService)
    {
        instance.apiService = apiService;
    }
}
