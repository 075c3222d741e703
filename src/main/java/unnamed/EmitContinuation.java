/*
 * Resume frame for FlowEmitter.emit. On resumption it stores the result and sets the sign bit of
 * state, which marks the call as resumed. It then re-enters emit with this frame, so the saved
 * items and error are read back from here.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public ArrayList items;
   public Throwable error;
   public final FlowEmitter owner;

   public EmitContinuation(FlowEmitter owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.emit(null, null, this);
   }
}
