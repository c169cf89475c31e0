package pl.weldevo.unicornlubllabies.dagger.module;

import javax.inject.Singleton;

import pl.weldevo.unicornlubllabies.dagger.WeldevoApplication;
import pl.weldevo.unicornlubllabies.dagger.repository.ApiServiceHolder;
import pl.weldevo.unicornlubllabies.dagger.repository.SoundRepository;

public class RepositoryModule {
    private WeldevoApplication application;

    public RepositoryModule(WeldevoApplication app) {
        this.application = app;
    }

    // Annotation @Singleton ensures that every time our component requests this dependency,
    // it will always get same instance of this object, so application life span

    @Singleton
    ApiServiceHolder provideApiServiceHolder() {
        // Each call builds a new holder. The app component must already exist, because the
        // constructor injects from it at once.
        return new ApiServiceHolder(application.getAppComponent());
    }

    @Singleton
    SoundRepository provideSoundRepository() {
        // The same rule applies here: getAppComponent() must be ready before this runs.
        return new SoundRepository(application.getAppComponent());
    }

}
