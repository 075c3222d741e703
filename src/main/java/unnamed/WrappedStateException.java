/*
 * An IllegalStateException whose cause is a settable field, null until assigned.
 */
package unnamed;

public final class WrappedStateException extends IllegalStateException {
    public Exception cause;

    public WrappedStateException(String message) {
        super(message);
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
