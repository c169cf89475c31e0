/*
 * Application subclass that builds three injection components and a sound player pool in onCreate,
 * then hands them out through plain getters. Each component is built once per application object
 * and reused. Scoped objects inside a component, such as the DoubleCheck-held MainPresenter, are
 * therefore shared by every caller of that getter. All four getters return null if they are called
 * before onCreate has run.
 */
package pl.weldevo.unicornlubllabies.dagger;

import android.app.Application;

import pl.weldevo.unicornlubllabies.dagger.component.ActivityComponent;
import pl.weldevo.unicornlubllabies.dagger.component.ActivityComponentImpl;
import pl.weldevo.unicornlubllabies.dagger.component.AppComponent;
import pl.weldevo.unicornlubllabies.dagger.component.AppComponentImpl;
import pl.weldevo.unicornlubllabies.dagger.component.MainComponent;
import pl.weldevo.unicornlubllabies.dagger.component.MainComponentImpl;
import pl.weldevo.unicornlubllabies.dagger.module.AppModule;
import pl.weldevo.unicornlubllabies.dagger.module.MainActivityModule;
import pl.weldevo.unicornlubllabies.dagger.module.NetworkModule;
import pl.weldevo.unicornlubllabies.dagger.module.RealmModule;
import pl.weldevo.unicornlubllabies.dagger.module.RepositoryModule;
import pl.weldevo.unicornlubllabies.player.SoundPlayerPool;

public class WeldevoApplication extends Application {

    private ActivityComponent activityComponent;
    private AppComponent appComponent;
    private MainComponent mainComponent;
    private SoundPlayerPool playerManager;

    private String apiUrl = "http://api.example/v1/";

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public SoundPlayerPool getPlayerManager() {
        return playerManager;
    }

    public MainComponent getMainComponent() {
        return mainComponent;
    }

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The three builders are independent, and each gets only the modules its component reads.
        // build() throws if a required module was never set.
        activityComponent = ActivityComponentImpl.builder()
                .setActivityModule(new MainActivityModule(this))
                .build();

        mainComponent = MainComponentImpl.builder()
                .setRepositoryModule(new RepositoryModule(this))
                .build();

        // RealmModule gets the application context, and NetworkModule gets the base URL held in
        // apiUrl.
        appComponent = AppComponentImpl.builder()
                .setAppModule(new AppModule(this))
                .setRealmModule(new RealmModule(getApplicationContext()))
                .setNetworkModule(new NetworkModule(apiUrl))
                .build();

        // The pool is built with this application as its argument. The null check keeps an
        // existing pool rather than replacing it.
        if(playerManager == null) {
            playerManager = new SoundPlayerPool(this);
        }
    }
}
