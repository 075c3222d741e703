/*
 * Runs queued tasks one at a time and keeps a use count that decides when to shut down. The count
 * stores unconfined uses in units of 2^32 and other uses in units of 1.
 */
package unnamed;

public abstract class EventLoop extends AbstractDispatcher {
  public static final int DEFAULT_VALUE;
  public long count;
  public boolean shutdownRequested;
  public TaskQueue queue;

  static {
    DEFAULT_VALUE = 0;
  }

  public abstract long processNextTask();

  public abstract void shutdown();

  @Override
  public final AbstractDispatcher limitedParallelism(int parallelism) {
    // Only checks the argument; parallelism is not limited, and the same instance is returned.
    LimitChecks.check(parallelism);
    return this;
  }

  public final void decrementUseCount(boolean unconfined) {
    // Worked example: one regular increment gives count 1 and sets shutdownRequested; the matching
    // decrement gives 0, and shutdown runs.
    count -= unconfined ? 1L << 32 : 1L;
    if (count <= 0 && shutdownRequested) {
      shutdown();
    }
  }

  public final void enqueueTask(Task task) {
    // The queue is created lazily on the first enqueue.
    TaskQueue q = queue;
    if (q == null) {
      q = new TaskQueue();
      queue = q;
    }
    q.addLast(task);
  }

  public final void incrementUseCount(boolean unconfined) {
    count += unconfined ? 1L << 32 : 1L;
    if (!unconfined) shutdownRequested = true;
  }

  public final boolean runNextTask() {
    TaskQueue q = queue;
    if (q != null) {
      // Returns false when no queue exists or it is empty; otherwise runs the head task and
      // returns true.
      Task task = (Task)(q.isEmpty() ? null : q.removeFirst());
      if (task != null) {
        task.run();
        return true;
      }
      return false;
    }
    return false;
  }
}
