/*
 * Holds the suspended state of SilentNostrSigner.signEvent: the result, the label, and the event
 * being signed between suspensions. When resumed, it stores the result, sets the top bit of label,
 * and calls signEvent again with a null event and itself.
 */
package unnamed;

public final class SignEventContinuation extends ContinuationImpl {
   public Object result;
   public EventMapper pendingEvent;
   public int label;
   public final SilentNostrSigner signer;

   public SignEventContinuation(SilentNostrSigner l, Continuation cu) {
      super(cu);
      this.signer = l;
   }

   @Override
   public final Object invokeSuspend(Object p) {
      this.result = p;
      this.label |= Integer.MIN_VALUE;
      return this.signer.signEvent(null, this);
   }
}
