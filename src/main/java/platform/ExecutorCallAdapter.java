/*
 * Call adapter that keeps the Executor it is built with. Platform creates a new one on every
 * defaultCallAdapters call.
 */
package platform;

import java.util.concurrent.Executor;

final class ExecutorCallAdapter extends CallAdapter {
    private final Executor callbackExecutor;

    ExecutorCallAdapter(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}
