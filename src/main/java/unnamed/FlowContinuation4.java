/*
 * Resume frame for Fetcher2.fetch. Resuming stores the result, sets the sign bit of state and
 * re-enters fetch with this same frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowContinuation4 extends ContinuationImpl {
   public Object result;
   public int state;
   public final Fetcher2 owner;

   public FlowContinuation4(Fetcher2 owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.fetch(null, this);
   }
}
