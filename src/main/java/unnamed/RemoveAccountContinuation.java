/*
 * Holds the suspended state of AccountSettingsStore.removeAccount. On resume it records the
 * result, sets the top bit of state, and calls removeAccount again with a null argument and
 * itself.
 */
package unnamed;

public final class RemoveAccountContinuation extends ContinuationImpl {
   public String key;
   public AccountEntry cache;
   public Object result;
   public int state;
   public final AccountSettingsStore owner;

   public RemoveAccountContinuation(AccountSettingsStore owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.removeAccount(null, this);
   }
}
