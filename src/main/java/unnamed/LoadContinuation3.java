/*
 * Resume frame for StateLoader.load. It saves the result, sets the sign bit of state, and
 * re-enters load with this frame holding the load state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation3 extends ContinuationImpl {
   public Object result;
   public int state;
   public final StateLoader owner;
   public LoadState loadState;

   public LoadContinuation3(StateLoader owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.load(this);
   }
}
