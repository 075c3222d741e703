/*
 * Contract for running a continuation or a block after a delay.
 */
package unnamed;

public interface Scheduler {
   void schedule(long delay, CancellableContinuation continuation);

   Disposable scheduleWithDelay(long delay, Runnable block, ExecutionContext context);
}
