/*
 * Declares presenter injection into MainActivity, which ActivityComponentImpl carries out.
 */
package pl.weldevo.unicornlubllabies.dagger.component;

import javax.inject.Singleton;

import pl.weldevo.unicornlubllabies.mainactivity.MainActivity;

@Singleton
public interface ActivityComponent {

    void inject(MainActivity activity);
}
