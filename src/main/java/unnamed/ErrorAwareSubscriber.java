package unnamed;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;

public final class ErrorAwareSubscriber extends Subscriber {
    @Override
    public final boolean onChildFailure(Throwable th) {
        if (th instanceof CancellationException) {
            return true;
        }
        return cancelWith(th);
    }

    public ErrorAwareSubscriber(SuspendContinuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
