/*
 * Executor that passes every runnable to its TaskQueue through enqueue; the stored policy byte
 * never changes that path.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final byte policy;
    public final TaskQueue delegate;

    public HandlerExecutor(TaskQueue taskQueue, byte policy) {
        this.policy = policy;
        this.delegate = taskQueue;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.policy) {
            default: 
        }
        this.delegate.enqueue(runnable);
    }
}
