/*
 * Chooses a platform object once, at class load, from the VM name. Dalvik gets the Android
 * subclass, and any other VM gets a base instance that supports default methods. That flag decides
 * which call adapters and converter factories are returned, and the default method count. With the
 * flag set, the constructor also tries to open the private Lookup(Class, int) constructor by
 * reflection. Android supports default methods only from SDK 24 and posts callbacks to the main
 * thread.
 */
package platform;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Converter;

class Platform {
    private static final Platform instance = createPlatform();

    // Picks the Android variant when running on an Android VM
    private static Platform createPlatform() {
        if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
            return new Android();
        }

        return new Platform(true);
    }

    static Platform get() {
        return instance;
    }

    private final boolean defaultMethodsSupported;
    private final Constructor<MethodHandles.Lookup> lookupConstructor;

    Platform(boolean defaultMethodsSupported) {
        this.defaultMethodsSupported = defaultMethodsSupported;

        Constructor<MethodHandles.Lookup> lookupConstructor = null;
        if (defaultMethodsSupported) {
            try {
                // A missing class or constructor leaves lookupConstructor null instead of failing
                // construction.
                lookupConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
                lookupConstructor.setAccessible(true);
            } catch (NoClassDefFoundError ignored) {
            } catch (NoSuchMethodException ignored) {
            }
        }

        this.lookupConstructor = lookupConstructor;
    }

    Executor defaultCallbackExecutor() {
        // The base platform has no callback executor; only Android supplies one.
        return null;
    }

    List<? extends CallAdapter> defaultCallAdapters(Executor purpose) {
        // For example, on Android SDK 23 this returns only the executor adapter, while on SDK 24
        // it returns DefaultCallAdapter followed by the executor adapter.
        ExecutorCallAdapter executorCallAdapter = new ExecutorCallAdapter(purpose);
        return defaultMethodsSupported
                ? Arrays.asList(new CallAdapter[]{DefaultCallAdapter.instance, executorCallAdapter})
                : Collections.singletonList(executorCallAdapter);
    }

    List<? extends Converter.Factory> defaultConverterFactories() {
        return defaultMethodsSupported
                ? Collections.singletonList(DefaultConverterFactory.instance)
                : Collections.emptyList();
    }

    int defaultMethodCount() {
        return defaultMethodsSupported ? 1 : 0;
    }

    static final class Android extends Platform {
        Android() {
            super(Build.VERSION.SDK_INT >= 24);
        }

        @Override
        public Executor defaultCallbackExecutor() {
            return new MainThreadExecutor();
        }

        static final class MainThreadExecutor implements Executor {
            final private Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable r) {
                handler.post(r);
            }
        }
    }
}
