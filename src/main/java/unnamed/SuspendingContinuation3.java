/*
 * Continuation state for a suspending AppDatabase.fetch call; resuming stores the result and
 * re-enters fetch with this continuation.
 */
package unnamed;

public final class SuspendingContinuation3 extends Continuation2 {
   public String text;
   public Object result;
   public int label;
   public final AppDatabase owner;

   public SuspendingContinuation3(AppDatabase delegate, Continuation2 completion) {
      super(completion);
      this.owner = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entry.
      this.label |= Integer.MIN_VALUE;
      return owner.fetch(null, 0L, null, this);
   }
}
