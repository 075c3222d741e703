/*
 * A Runnable that is also a TaskFuture. Running it runs the wrapped task, and if the task throws,
 * the throwable is recorded through setException before being rethrown.
 */
package unnamed;

public final class WrappedRunnable extends TaskFuture implements Runnable {
    public final Runnable task;

    public WrappedRunnable(Runnable runnable) {
        // A null task is rejected at construction with NullPointerException.
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final String describeTask() {
        return "task=[" + task + "]";
    }

    @Override
    public final void run() {
        try {
            task.run();
        } catch (Throwable th) {
            setException(th);
            throw th;
        }
    }
}
