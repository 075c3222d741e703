/*
 * Holds the suspended state of DmNotifier.emit. On resume it records the result, sets the top bit
 * of flags, and calls emit again with null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DmNotifierContinuation extends ContinuationImpl {
   public Object result;
   public int flags;
   public final DmNotifier owner;

   public DmNotifierContinuation(DmNotifier owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
