/*
 * Implements AppComponent from three modules. Only the Application binding is scoped: a
 * DoubleCheck provider keeps one instance. Everything else is rebuilt on each injection. Each
 * ApiServiceHolder injection runs the full Cache, OkHttpClient, Gson and Retrofit chain again.
 * Each SoundRepository injection builds a fresh RealmConfiguration and Realm. The network and
 * realm modules are kept as fields because these create methods read them at injection time,
 * whereas the app module is needed only while initialize runs.
 */
package pl.weldevo.unicornlubllabies.dagger.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import pl.weldevo.unicornlubllabies.dagger.repository.ApiServiceHolder;
import pl.weldevo.unicornlubllabies.dagger.repository.ApiServiceHolderInjector;
import pl.weldevo.unicornlubllabies.dagger.repository.SoundRepository;
import pl.weldevo.unicornlubllabies.dagger.repository.SoundRepositoryInjector;
import pl.weldevo.unicornlubllabies.dagger.module.AppModule;
import pl.weldevo.unicornlubllabies.dagger.module.ApplicationFactory;
import pl.weldevo.unicornlubllabies.dagger.module.CacheFactory;
import pl.weldevo.unicornlubllabies.dagger.module.GsonFactory;
import pl.weldevo.unicornlubllabies.dagger.module.NetworkModule;
import pl.weldevo.unicornlubllabies.dagger.module.OkHttpClientFactory;
import pl.weldevo.unicornlubllabies.dagger.module.RealmConfigurationFactory;
import pl.weldevo.unicornlubllabies.dagger.module.RealmFactory;
import pl.weldevo.unicornlubllabies.dagger.module.RealmModule;
import pl.weldevo.unicornlubllabies.dagger.module.RetrofitFactory;

public final class AppComponentImpl implements AppComponent {
  private Provider<Application> applicationProvider;

  private final NetworkModule networkModule;

  private final RealmModule realmModule;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called again for every OkHttpClient that is built. The Application comes from the scoped
   * provider, so it is the same object each time.
   */
  private Cache createCache() {
    return CacheFactory.provideCache(networkModule, applicationProvider.get());
  }

  /**
   * Wraps the cache from createCache. A new instance is made per call.
   */
  private OkHttpClient createOkHttpClient() {
    return OkHttpClientFactory.provideOkHttpClient(networkModule, createCache());
  }

  /**
   * The Realm configuration is produced inside this call, so each SoundRepository injection passes
   * a newly obtained configuration to the Realm provider.
   */
  private Realm createRealm() {
    return RealmFactory.provideRealm(
        realmModule, RealmConfigurationFactory.provideRealmConfiguration(realmModule));
  }

  /**
   * Gson and the OkHttpClient are both obtained inside this call, so two ApiServiceHolder
   * injections do not share a client.
   */
  private Retrofit createRetrofit() {
    return RetrofitFactory.provideRetrofit(
        networkModule, GsonFactory.provideGson(networkModule), createOkHttpClient());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AppModule appModuleParam,
      final RealmModule realmModuleParam,
      final NetworkModule networkModuleParam) {
    // Only the application binding is wrapped in DoubleCheck, so applicationProvider.get() returns
    // the same Application on every call.
    this.applicationProvider =
        DoubleCheck.provider(ApplicationFactory.create(appModuleParam));
  }

  private ApiServiceHolder injectService(ApiServiceHolder instance) {
    // A new Retrofit, together with its client and cache, is built for each holder passed in.
    ApiServiceHolderInjector.injectApiService(instance, createRetrofit());
    return instance;
  }

  /**
   * The Realm is set first and the Application second. Both are in place before the instance is
   * returned.
   */
  private SoundRepository injectDatabase(SoundRepository instance) {
    SoundRepositoryInjector.injectRealm(instance, createRealm());
    SoundRepositoryInjector.injectApplication(instance, this.applicationProvider.get());
    return instance;
  }

  @Override
  public void inject(SoundRepository databaseHolder) {
    injectDatabase(databaseHolder);
  }

  @Override
  public void inject(ApiServiceHolder apiServiceHolder) {
    injectService(apiServiceHolder);
  }

  private AppComponentImpl(
      AppModule appModuleParam,
      RealmModule realmModuleParam,
      NetworkModule networkModuleParam) {
    // Kept as fields because createCache, createRealm and the other create methods read these
    // modules each time an injection runs.
    this.networkModule = networkModuleParam;
    this.realmModule = realmModuleParam;
    initialize(appModuleParam, realmModuleParam, networkModuleParam);
  }

  public static final class Builder {
    private AppModule appModule;

    private RealmModule realmModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each check throws IllegalStateException naming the missing module class. All three setters
     * must have been called, in any order, before build.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(realmModule, RealmModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new AppComponentImpl(appModule, realmModule, networkModule);
    }

    /**
     * Null is rejected at once with a NullPointerException, and the same holds for setAppModule
     * and setRealmModule.
     */
    public Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder setRealmModule(RealmModule realmModule) {
      this.realmModule = Preconditions.checkNotNull(realmModule);
      return this;
    }
  }
}
