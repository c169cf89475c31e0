/*
 * Implements MainComponent from a RepositoryModule. The ApiServiceHolder and the SoundRepository
 * both come from DoubleCheck providers. As a result, every MainPresenter injected through one
 * instance of this component receives the same two objects. The component keeps no other state,
 * and its builder refuses to build without the module.
 */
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

public final class MainComponentImpl implements MainComponent {
  private Provider<ApiServiceHolder> apiServiceHolderProvider;

  private Provider<SoundRepository> databaseHolderProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RepositoryModule repositoryModuleParam) {
    // Both providers are wrapped once, in the constructor. The module's factory runs on the first
    // get(), and later calls return the cached object.
    this.apiServiceHolderProvider =
        DoubleCheck.provider(ApiServiceHolderFactory.create(repositoryModuleParam));
    this.databaseHolderProvider =
        DoubleCheck.provider(SoundRepositoryFactory.create(repositoryModuleParam));
  }

  /**
   * The ApiServiceHolder is injected before the repository. On the first injection each get() also
   * creates its object, and later presenters get the cached objects.
   */
  private MainPresenter injectPresenter(MainPresenter instance) {
    MainPresenterInjector.injectApiServiceHolder(instance, this.apiServiceHolderProvider.get());
    MainPresenterInjector.injectRepository(instance, this.databaseHolderProvider.get());
    return instance;
  }

  @Override
  public void inject(MainPresenter presenter) {
    injectPresenter(presenter);
  }

  /**
   * The constructor is private, so instances come only from Builder.build after the module check.
   */
  private MainComponentImpl(RepositoryModule repositoryModuleParam) {
    initialize(repositoryModuleParam);
  }

  public static final class Builder {
    private RepositoryModule repositoryModule;

    private Builder() {
    }

    public MainComponent build() {
      // Throws IllegalStateException if setRepositoryModule was never called.
      Preconditions.checkBuilderRequirement(repositoryModule, RepositoryModule.class);
      return new MainComponentImpl(repositoryModule);
    }

    /**
     * A null module is rejected at once with a NullPointerException, so build never sees a null
     * module.
     */
    public Builder setRepositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }
  }
}
