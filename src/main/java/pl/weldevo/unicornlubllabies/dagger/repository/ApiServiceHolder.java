/*
 * Holds a Retrofit instance; the constructor asks the AppComponent to inject that field into this
 * object.
 */
package pl.weldevo.unicornlubllabies.dagger.repository;

import javax.inject.Inject;

import retrofit2.Retrofit;

import pl.weldevo.unicornlubllabies.dagger.component.AppComponent;

public class ApiServiceHolder {

    @Inject
    Retrofit apiService;

    public ApiServiceHolder(AppComponent appComponent) {
        appComponent.inject(this);
    }

}
