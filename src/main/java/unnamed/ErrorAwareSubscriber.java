/*
 * Coroutine subscriber that returns true for a CancelledError from a child without calling
 * cancelWith, and returns cancelWith's result for any other failure.
 */
package unnamed;

public final class ErrorAwareSubscriber extends Subscriber {
    @Override
    public final boolean onChildFailure(Throwable th) {
        if (th instanceof CancelledError) {
            return true;
        }
        return cancelWith(th);
    }

    public ErrorAwareSubscriber(SuspendContinuation continuation, CoroutineContext2 coroutineContext) {
        super(continuation, coroutineContext);
    }
}
