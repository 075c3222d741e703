/*
 * Holds the suspended state of ModeEmitter.emit. On resume it stores the result, sets the top bit
 * of continuationFlags, and calls emit again with null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ModeEmitterContinuation extends ContinuationImpl {
   public Object result;
   public int continuationFlags;
   public final ModeEmitter owner;

   public ModeEmitterContinuation(ModeEmitter owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.continuationFlags |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
