/*
 * Resume frame for StepOwner.resolve. It records the result, flags resumption in the sign bit of
 * state, and calls resolve again with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public Resolution resolution;
   public StepOwner step;
   public final StepOwner owner;

   public ResolveContinuation(StepOwner owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.resolve(this);
   }
}
