/*
 * Holds the Throwable of a failed operation in one final field.
 */
package unnamed;

public final class FailureResult {

    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }
}
