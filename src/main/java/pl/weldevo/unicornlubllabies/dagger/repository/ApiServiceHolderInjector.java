package pl.weldevo.unicornlubllabies.dagger.repository;

import k.h_2;

/**
 * Assigns the package-private field directly, so this class must stay in the same package.
 */
public final class ApiServiceHolderInjector {
    public static void injectApiService(ApiServiceHolder instance, h_2 apiService)
    {
        instance.apiService = apiService;
    }
}
