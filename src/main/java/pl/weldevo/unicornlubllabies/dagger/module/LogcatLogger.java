package pl.weldevo.unicornlubllabies.dagger.module;

import android.util.Log;

/**
 * Stateless single instance. Every message goes to the error log under the tag "Logcat ".
 */
public final class LogcatLogger implements h.z.a.b_2 {
    public static final LogcatLogger INSTANCE = new LogcatLogger();

    private LogcatLogger() {
    }

    @Override
    public void a_2(String message) {
        Log.e("Logcat ", message);
    }
}
