/*
 * Continuation for a suspending emit on ModeEmitter. On resume it stores the result, sets the sign
 * bit of label, and re-enters emit with itself so the call can continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallback extends ContinuationImpl {
   public Object result;
   public int label;
   public final ModeEmitter emitter;

   public SuspendCallback(ModeEmitter emitter, Continuation continuation) {
      super(continuation);
      this.emitter = emitter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.emitter.emit(null, this);
   }
}
