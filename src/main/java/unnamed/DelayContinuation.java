/*
 * Resume frame for DelayOwner.await. It stores the result, sets the sign bit of state to mark
 * resumption, and re-enters await with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class DelayContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public Function1 block;
   public final DelayOwner owner;

   public DelayContinuation(DelayOwner owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.await(null, this);
   }
}
