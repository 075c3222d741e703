/*
 * Singleton dispatcher that passes every block to the scheduler of SharedScheduler.INSTANCE.
 * dispatch and dispatchYield differ only in the last flag they pass.
 */
package unnamed;

/**
 * The dispatcher behind Dispatchers.IO; it hands blocks to the shared scheduler.
 */
public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        SharedScheduler.INSTANCE.scheduler.dispatch(block, true, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        SharedScheduler.INSTANCE.scheduler.dispatch(block, true, true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        // Non-positive values are rejected first; a limit at or above ParallelismLimits.MAX needs
        // no wrapper, so this dispatcher is returned.
        ParallelismChecks.checkPositive(parallelism);
        if (parallelism >= ParallelismLimits.MAX) return  this;
        return super.limitedParallelism(parallelism);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
