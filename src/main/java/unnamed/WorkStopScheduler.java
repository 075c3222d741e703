/*
 * Moves work dispatch onto an executor: each dispatchWork call queues a WorkRunnable carrying the
 * schedulers, the work id, the processor and the database, and then returns without running the
 * work on the caller's thread.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkStopScheduler implements StopListener {
    public final Executor executor;
    public final List schedulers;
    public final yq0 workContinuationProcessor;
    public final WorkDatabase workDatabase;

    public WorkStopScheduler(Executor executor, List list, yq0 processor, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = list;
        this.workContinuationProcessor = processor;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void dispatchWork(Source workGenerationalId, boolean needsReschedule) {
        // Each call queues its own runnable, so calling twice for the same id runs the work twice.
        this.executor.execute(new WorkRunnable(this.schedulers, workGenerationalId, this.workContinuationProcessor, this.workDatabase, (byte) 2));
    }
}
