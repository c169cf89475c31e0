/*
 * Supplies the SoundRepository built by RepositoryModule. create wraps a module, and get goes
 * through the static provideSoundRepository, which calls the module and throws a
 * NullPointerException with the given message if it returns null. Nothing is cached here, so each
 * get reaches the module again.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.weldevo.unicornlubllabies.dagger.repository.SoundRepository;

public final class SoundRepositoryFactory implements Provider {
    private final RepositoryModule module;

    public SoundRepositoryFactory(RepositoryModule repositoryModule) {
        module = repositoryModule;
    }

    public static SoundRepositoryFactory create(RepositoryModule repositoryModule) {
        return new SoundRepositoryFactory (repositoryModule);
    }

    public static SoundRepository provideSoundRepository(RepositoryModule repositoryModule) {
        return Preconditions.checkNotNull(repositoryModule.provideSoundRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SoundRepository get() {
        return provideSoundRepository (module);
    }
}
