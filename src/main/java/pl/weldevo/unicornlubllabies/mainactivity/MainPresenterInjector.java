/*
 * Writes MainPresenter's two @Inject fields directly. Each method sets one field and leaves the
 * other unchanged.
 */
package pl.weldevo.unicornlubllabies.mainactivity;

import pl.weldevo.unicornlubllabies.dagger.repository.ApiServiceHolder;
import pl.weldevo.unicornlubllabies.dagger.repository.SoundRepository;

public final class MainPresenterInjector {
    public static void injectApiServiceHolder(MainPresenter instance,
                                             ApiServiceHolder apiServiceHolder) {
        instance.apiServiceHolder = apiServiceHolder;
    }

    /**
     * Replaces the repository that every presenter method delegates to.
     */
    public static void injectRepository(MainPresenter instance, SoundRepository repository) {
        instance.repository = repository;
    }
}
