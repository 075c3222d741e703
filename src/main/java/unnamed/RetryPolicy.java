/*
 * A step whose execute takes a SuspendFunction1 from argument slot 0 and invokes it with the
 * CompositionHandle in slot 1, ignoring its other parameters.
 */
package unnamed;

public final class RetryPolicy extends StepBase {

  public static final RetryPolicy DEFAULT = new RetryPolicy(0, 2, 1);

  public RetryPolicy(
      int initialDelayMs, int maxAttempts, int numSubsequentTries) {
    super(initialDelayMs, maxAttempts, numSubsequentTries);
  }

  @Override
  public void execute(Args args, NodeApplier applier, Slots slots, Recorder recorder, Frame parent) {
    ((SuspendFunction1) args.get(0)).invoke((CompositionHandle) args.get(1));
  }
}
