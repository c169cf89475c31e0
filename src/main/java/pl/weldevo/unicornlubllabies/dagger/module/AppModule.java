package pl.weldevo.unicornlubllabies.dagger.module;

import android.app.Application;

import javax.inject.Singleton;

/**
 * In module class we need to create dependencies
 */
public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Hands back the instance given to the constructor, so every caller shares one Application.
     */
    @Singleton
    Application provideApplication() {
        return application;
    }

}
