// Stand-in for the Tasks API static helpers (shrunk name q4.e_2): call-on-executor and forResult.
package q4;

import i5.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class e_2 {

    private e_2() {
    }

    /** Runs the callable on the executor; the task completes with its result or exception. */
    public static <T> i_2<T> d(Executor executor, Callable<T> callable) {
        i_2<T> task = new i_2<>();
        executor.execute(() -> {
            T value;
            try {
                value = callable.call();
            } catch (Exception ex) {
                task.e(ex);
                return;
            }
            task.c(value);
        });
        return task;
    }

    /** An already-complete task. */
    public static <T> i_2<T> m(T result) {
        i_2<T> task = new i_2<>();
        task.c(result);
        return task;
    }
}
