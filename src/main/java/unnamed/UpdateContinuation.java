/*
 * Resume frame for Fetcher2.fetch. Resuming saves the result, marks the sign bit of state and
 * calls fetch again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final Fetcher2 owner;

   public UpdateContinuation(Fetcher2 owner, Continuation completion) {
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
