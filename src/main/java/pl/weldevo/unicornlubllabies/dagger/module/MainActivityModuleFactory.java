/*
 * Provider for MainPresenter. create wraps a MainActivityModule, and get routes through the static
 * provideMainActivityDependency, which asks the module for a presenter and throws a
 * NullPointerException with the given message if none comes back. Nothing is cached here, so each
 * get reaches the module, which builds a fresh presenter.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.weldevo.unicornlubllabies.mainactivity.MainPresenter;

public final class MainActivityModuleFactory implements Provider {
    private final MainActivityModule module;

    public MainActivityModuleFactory(MainActivityModule mainActivityModule) {
        module = mainActivityModule;
    }

    public static MainActivityModuleFactory create(MainActivityModule mainActivityModule) {
        return new MainActivityModuleFactory (mainActivityModule);
    }

    public static MainPresenter provideMainActivityDependency(MainActivityModule mainActivityModule) {
        return Preconditions.checkNotNull(mainActivityModule.provideMainActivityDependency(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MainPresenter get() {
        return provideMainActivityDependency(module);
    }
}
