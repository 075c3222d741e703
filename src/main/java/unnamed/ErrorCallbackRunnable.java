/*
 * Delivers a stored exception to the owner's callback when run, wrapped by ResultHolder.wrap with
 * a fixed long argument. The kind byte picks a branch, but both branches make the same call, so
 * every kind behaves the same.
 */
package unnamed;

public final class ErrorCallbackRunnable implements Runnable {
  public final byte kind;
  public final ErrorSink owner;
  public final Exception error;

  public ErrorCallbackRunnable(ErrorSink owner, Exception error, byte kind) {
    this.kind = kind;
    this.owner = owner;
    this.error = error;
  }

  @Override
  public final void run() {
    byte kind = this.kind;
    Exception error = this.error;
    ErrorSink owner = this.owner;
    switch (kind) {
      case 0:
        owner.callback.deliver(ResultHolder.wrap(error, -9223372036854775807L));
        return;
      default:
        owner.callback.deliver(ResultHolder.wrap(error, -9223372036854775807L));
        return;
    }
  }
}
