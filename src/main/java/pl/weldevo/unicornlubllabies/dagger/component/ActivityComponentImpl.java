/*
 * Implements ActivityComponent from a MainActivityModule. The builder insists on that module. The
 * constructor wraps the module's presenter factory in a DoubleCheck provider. Each inject call
 * then passes the provider's presenter to the activity through MainActivityInjector.
 */
package pl.weldevo.unicornlubllabies.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.weldevo.unicornlubllabies.dagger.module.MainActivityModule;
import pl.weldevo.unicornlubllabies.dagger.module.MainActivityModuleFactory;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;
import pl.weldevo.unicornlubllabies.mainactivity.MainActivityInjector;
import pl.weldevo.unicornlubllabies.mainactivity.MainPresenter;

/**
 * The presenter is DoubleCheck-scoped, and WeldevoApplication builds this component once. So every
 * MainActivity it injects, including recreated ones, gets the same MainPresenter.
 */
public final class ActivityComponentImpl implements ActivityComponent {
  private Provider<MainPresenter> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MainActivityModule activityModuleParam) {
    // DoubleCheck creates the presenter lazily on the first get() and returns that cached instance
    // on every later call.
    this.presenterProvider =
        DoubleCheck.provider(MainActivityModuleFactory.create(activityModuleParam));
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // On the first injection the presenter is created here. Later injections reuse it.
    MainActivityInjector.injectPresenter(instance, this.presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  private ActivityComponentImpl(MainActivityModule activityModuleParam) {
    initialize(activityModuleParam);
  }

  public static final class Builder {
    private MainActivityModule activityModule;

    private Builder() {
    }

    public ActivityComponent build() {
      // Throws IllegalStateException naming MainActivityModule if setActivityModule was never
      // called.
      Preconditions.checkBuilderRequirement(activityModule, MainActivityModule.class);
      return new ActivityComponentImpl(activityModule);
    }

    public Builder setActivityModule(MainActivityModule activityModule) {
      // A null module is rejected here with a NullPointerException, before build is reached.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
