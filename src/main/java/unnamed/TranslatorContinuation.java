/*
 * Suspension frame for TranslatorServiceClient.removeAccount. On resume it stores the result, sets
 * the sign bit of stateBits and re-enters removeAccount with a null first argument and this frame.
 */
package unnamed;

public final class TranslatorContinuation extends Continuation2 {
   public Object result;
   public int stateBits;
   public final TranslatorServiceClient owner;

   public TranslatorContinuation(TranslatorServiceClient owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.removeAccount(null, this);
   }
}
