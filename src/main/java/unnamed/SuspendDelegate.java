/*
 * Continuation for DmNotifier.process. On resume it stores the result, sets the sign bit of label,
 * and calls process(false, this) again so the suspended call can continue.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendDelegate extends ContinuationImpl {
   public Object result;
   public int label;
   public final DmNotifier notifier;

   public SuspendDelegate(DmNotifier notifier, Continuation continuation) {
      super(continuation);
      this.notifier = notifier;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.notifier.process(false, this);
   }
}
