/*
 * Holds the suspended state of a call to Fetcher2.emit: the last result, the label, and the owner
 * to resume. When resumed, it stores the result, sets the top bit of label, and calls emit again
 * with a null value and itself, so the call continues where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendOwnerContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final Fetcher2 owner;

   public SuspendOwnerContinuation(Fetcher2 owner, Continuation cu) {
      super(cu);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
