package pl.weldevo.unicornlubllabies.dagger.component;

import javax.inject.Singleton;

import pl.weldevo.unicornlubllabies.mainactivity.MainPresenter;

/**
 * Fills MainPresenter's apiServiceHolder and repository fields. The presenter itself is created
 * elsewhere.
 */
@Singleton
public interface MainComponent {

    void inject(MainPresenter presenter);
}
