/*
 * Sets MainActivity's presenter field directly, the same assignment that field injection would
 * make.
 */
package pl.weldevo.unicornlubllabies.mainactivity;

public final class MainActivityInjector {
    public static void injectPresenter(MainActivity instance,
                                       MainPresenter presenter) {
        instance.presenter = presenter;
    }
}
