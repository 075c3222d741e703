/*
 * Resume state for RelayManager.h0: L$0, I$0 and L$1 keep its values across suspension, and label
 * records where it continues.
 */
package unnamed;

import java.util.List;

public final class SuspendResultCallback extends du0 {
   public List L$0;
   public int I$0;
   public Object L$1;
   public Object result;
   public int label;
   public final RelayManager this$0;

   public SuspendResultCallback(RelayManager relayManager, du0 completion) {
      super(completion);
      this.this$0 = relayManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit, then re-enters h0 with this object so h0 can read the stored state.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.h0(null, this);
   }
}
