/*
 * Reports cancellation when the inherited value holds a CancelledMarker; there is no separate
 * flag.
 */
package unnamed;

public abstract class CancellableResult extends ResultBase implements Cancellable {
  @Override
  public final boolean isCancelled() {
    return value instanceof CancelledMarker;
  }
}
