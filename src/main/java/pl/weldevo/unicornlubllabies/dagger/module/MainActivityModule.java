/*
 * Builds a MainPresenter from the main component of the application given to the constructor; each
 * call to the method creates a new presenter.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import javax.inject.Singleton;

import pl.weldevo.unicornlubllabies.dagger.WeldevoApplication;
import pl.weldevo.unicornlubllabies.mainactivity.MainPresenter;

public class MainActivityModule {
    private WeldevoApplication application;

    public MainActivityModule(WeldevoApplication app) {
        this.application = app;
    }

    @Singleton
    MainPresenter provideMainActivityDependency() {
        return new MainPresenter(application.getMainComponent());
    }

}
