package pl.weldevo.unicornlubllabies.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.weldevo.unicornlubllabies.dagger.repository.ApiServiceHolder;
import pl.weldevo.unicornlubllabies.dagger.repository.SoundRepository;
import pl.weldevo.unicornlubllabies.dagger.module.ApiServiceHolderFactory;
import pl.weldevo.unicornlubllabies.dagger.module.RepositoryModule;
import pl.weldevo.unicornlubllabies.dagger.module.SoundRepositoryFactory;
import pl.weldevo.unicornlubllabies.mainactivity.MainPresenter;
import pl.weldevo.unicornlubllabies.mainactivity.MainPresenterInjector;

/**
 * Both dependencies are DoubleCheck-scoped. Every presenter injected through one instance shares
 * the same ApiServiceHolder and SoundRepository.
 */
public final class MainComponentImpl implements MainComponent {
  private Provider<ApiServiceHolder> presenterProvider;

  private Provider<SoundRepository> databaseHolderProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RepositoryModule activityModuleParam) {
    // Despite the field name, this provides the ApiServiceHolder that injectInteractor receives.
    this.presenterProvider =
        DoubleCheck.provider(ApiServiceHolderFactory.create(activityModuleParam));
    this.databaseHolderProvider =
        DoubleCheck.provider(SoundRepositoryFactory.create(activityModuleParam));
  }

  private MainPresenter injectPresenter(MainPresenter instance) {
    MainPresenterInjector.injectInteractor(instance, this.presenterProvider.get());
    MainPresenterInjector.injectRepository(instance, this.databaseHolderProvider.get());
    return instance;
  }

  @Override
  public void inject(MainPresenter presenter) {
    injectPresenter(presenter);
  }

  private MainComponentImpl(RepositoryModule activityModuleParam) {
    initialize(activityModuleParam);
  }

  public static final class Builder {
    private RepositoryModule activityModule;

    private Builder() {
    }

    public MainComponent build() {
      // Throws IllegalStateException if setActivityModule was never called.
      Preconditions.checkBuilderRequirement(activityModule, RepositoryModule.class);
      return new MainComponentImpl(activityModule);
    }

    public Builder setActivityModule(RepositoryModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
