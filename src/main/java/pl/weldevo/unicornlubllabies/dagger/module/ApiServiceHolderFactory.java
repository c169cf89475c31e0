/*
 * Supplies the ApiServiceHolder built by RepositoryModule to the dependency graph. create wraps a
 * module, and get delegates to the static provideApiServiceHolder, which calls the module method
 * and throws a NullPointerException with the given message if the module returns null. Nothing is
 * cached here, so each get reaches the module again.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.weldevo.unicornlubllabies.dagger.repository.ApiServiceHolder;

public final class ApiServiceHolderFactory implements Provider {
    private final RepositoryModule module;

    public ApiServiceHolderFactory(RepositoryModule repositoryModule) {
        module = repositoryModule;
    }


    public static ApiServiceHolder provideApiServiceHolder(RepositoryModule repositoryModule) {
        return Preconditions.checkNotNull(repositoryModule.provideApiServiceHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApiServiceHolderFactory create(RepositoryModule repositoryModule) {
        return new ApiServiceHolderFactory(repositoryModule);
    }

    @Override
    public ApiServiceHolder get() {
        return provideApiServiceHolder (module);
    }
}
