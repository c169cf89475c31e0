/*
 * Sends each line from the OkHttp logging interceptor to logcat at error level under the tag
 * "Logcat ", through one shared instance.
 */
package pl.weldevo.unicornlubllabies.dagger.module;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LogcatLogger implements HttpLoggingInterceptor.Logger {
    public static final LogcatLogger INSTANCE = new LogcatLogger();

    private LogcatLogger() {
    }

    @Override
    public void log(String message) {
        Log.e("Logcat ", message);
    }
}
