/*
 * Continuation that records the value it is resumed with and sets a resumed flag. It then passes
 * itself back into the owning TaskRunner's run, so run can read result and flags.
 */
package unnamed;

public final class SuspendWrapper extends Continuation2 {
   public TaskRunner saved;
   public Object result;
   public int flags;
   public final TaskRunner owner;

   public SuspendWrapper(TaskRunner owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // The sign bit marks this continuation as resumed.
      this.flags |= -2147483648;
      return owner.run(this);
   }
}
