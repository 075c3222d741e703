/*
 * Runs a task queue's backlog on the current thread, then the given task. The lock guards the
 * shutdown flag and the queue, but tasks run outside it, so they can enqueue more work without
 * blocking.
 */
package unnamed;

public final class DrainRunnable implements Runnable {
    public final TaskQueue this$0;
    public final boolean $mayInterruptIfRunning;
    public final Task2 $firstTask;

    public DrainRunnable(TaskQueue taskQueue, boolean mayInterruptIfRunning, Task2 task2) {
        this.this$0 = taskQueue;
        this.$mayInterruptIfRunning = mayInterruptIfRunning;
        this.$firstTask = task2;
    }

    @Override
    public final void run() {
        TaskQueue taskQueue = this.this$0;
        boolean mayInterrupt = this.$mayInterruptIfRunning;
        Task2 task = this.$firstTask;
        try {
            synchronized (taskQueue.lock) {
                // A shut-down queue is skipped only when mayInterrupt is true; with false, the
                // backlog and the task still run.
                if (taskQueue.shutdown && mayInterrupt) {
                    return;
                }
            }
            // Drain the queued tasks, then run the given task once the queue is empty.
            while (true) {
                Task2 next;
                synchronized (taskQueue.lock) {
                    // Each poll takes the lock on its own, so tasks added during the drain also
                    // run before the final task.
                    next = (Task2) taskQueue.queue.poll();
                }
                if (next == null) {
                    task.run();
                    return;
                }
                next.run();
            }
        } catch (Exception e1) {
            // An exception from a queued task ends the drain, leaving later tasks queued and the
            // final task not run.
            taskQueue.onFailure(e1);
        }
    }
}
