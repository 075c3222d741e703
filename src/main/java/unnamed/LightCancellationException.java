/*
 * CancellationException that sets the shared ActionHelper.NO_STACK_TRACE instead of capturing the
 * current stack, so constructing it skips the stack walk.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class LightCancellationException extends CancellationException {
    // Uses a shared stack trace instead of capturing a new one
    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(ActionHelper.NO_STACK_TRACE);
        return this;
    }

    public LightCancellationException(String message) {
        super(message);
    }
}
