/*
 * Resume frame for SuspendCollector.collect. Unlike the sibling frames, it ignores what collect
 * returns and always reports COROUTINE_SUSPENDED after re-entering it with this frame.
 */
package unnamed;

public final class CollectContinuation3 extends ContinuationImpl {
   public Object result;
   public int state;
   public Function1 block;
   public boolean hasValue;
   public final SuspendCollector owner;

   public CollectContinuation3(SuspendCollector owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      this.owner.collect(null, this);
      return CoroutineMarkers.COROUTINE_SUSPENDED;
   }
}
