/*
 * Reports cancellation when the inherited state holds a CancelledResult.
 */
package unnamed;

public abstract class CancellableTask extends TaskBase implements Cancellable {
    @Override
    public final boolean isCancelled() {
        return this.state instanceof CancelledResult;
    }
}
