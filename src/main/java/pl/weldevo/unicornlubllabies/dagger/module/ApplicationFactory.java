/*
 * Hands out the Application held by an AppModule. get calls the static provideApplication, which
 * reads the module's stored application and rejects a null one with a NullPointerException; create
 * is shorthand for the constructor.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider {
    private final AppModule module;

    public ApplicationFactory(AppModule appModule) {
        module = appModule;
    }


    public static ApplicationFactory create(AppModule appModule) {
        return new ApplicationFactory(appModule);
    }


    public static Application provideApplication(AppModule appModule) {
        return Preconditions.checkNotNull(appModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Application get() {
        return provideApplication (module);
    }
}
