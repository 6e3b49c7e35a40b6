// Stand-in for the Tasks API task (shrunk name i5.i_2): a settable result. Listeners and
// continuations are always handed to an executor, so they never run inside the registering call.
package i5;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;

public class i_2<T> {

    public volatile boolean complete;
    public volatile T result;
    public volatile Exception exception;

    // Callbacks waiting for completion; each one hands its work to its own executor.
    private final List<Runnable> pending = new ArrayList<>();

    /** Completes the task with a result. */
    public void c(T value) {
        finish(value, null);
    }

    /** Fails the task. */
    public void e(Exception error) {
        finish(null, error);
    }

    /** isSuccessful */
    public boolean l() {
        return complete && exception == null;
    }

    /** On-complete listener, posted to the main looper. */
    public i_2<T> b(d_2<T> listener) {
        whenDone(i_2::postMain, () -> listener.a(this));
        return this;
    }

    /** Continue-with-task: the returned task follows the continuation's task. */
    public <R> i_2<R> f(Executor executor, Function<i_2<T>, i_2<R>> continuation) {
        i_2<R> out = new i_2<>();
        whenDone(executor, () -> {
            i_2<R> next;
            try {
                next = continuation.apply(this);
            } catch (Exception ex) {
                out.e(ex);
                return;
            }
            if (next == null) {
                out.e(new NullPointerException("Continuation returned null"));
                return;
            }
            next.whenDone(Runnable::run, () -> out.finish(next.result, next.exception));
        });
        return out;
    }

    /** On-success-task on the main looper; a failure passes through. */
    public <R> i_2<R> m(Function<T, i_2<R>> successContinuation) {
        return d(i_2::postMain, successContinuation);
    }

    /** On-success-task on the executor; a failure passes through. */
    public <R> i_2<R> d(Executor executor, Function<T, i_2<R>> successContinuation) {
        return f(executor, task -> {
            if (task.exception == null) {
                return successContinuation.apply(task.result);
            }
            i_2<R> failed = new i_2<>();
            failed.e(task.exception);
            return failed;
        });
    }

    private void finish(T value, Exception error) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            result = value;
            exception = error;
            complete = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    private void whenDone(Executor executor, Runnable work) {
        Runnable dispatch = () -> executor.execute(work);
        synchronized (this) {
            if (!complete) {
                pending.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    private static void postMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
