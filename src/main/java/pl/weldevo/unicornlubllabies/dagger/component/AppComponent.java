/*
 * Declares the application-wide injection targets: a SoundRepository gets Realm and Application,
 * and an ApiServiceHolder gets Retrofit.
 */
package pl.weldevo.unicornlubllabies.dagger.component;

import javax.inject.Singleton;

import pl.weldevo.unicornlubllabies.dagger.repository.ApiServiceHolder;
import pl.weldevo.unicornlubllabies.dagger.repository.SoundRepository;

@Singleton
public interface AppComponent {

    void inject(SoundRepository databaseHolder);

    void inject(ApiServiceHolder apiServiceHolder);

}
