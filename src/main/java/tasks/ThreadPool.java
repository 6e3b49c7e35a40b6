/*
 * Shared executor of three worker threads behind a lazy singleton; getInstance is synchronized, so
 * concurrent first calls cannot create two pools.
 */
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    private static ThreadPool instance;

    public final ExecutorService executor = Executors.newFixedThreadPool(3);

    // A pool that AppContext.onTerminate shut down is replaced when the app starts again.
    public static synchronized ThreadPool getInstance() {
        if (instance == null || instance.executor.isShutdown()) {
            instance = new ThreadPool();
        }
        return instance;
    }
}
