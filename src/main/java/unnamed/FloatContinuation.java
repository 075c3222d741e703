package unnamed;

public final class FloatContinuation extends du0 {
   public int state;
   public Object result;
   public final SuspendFloatHandler owner;

   public FloatContinuation(SuspendFloatHandler owner, du0 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.state |= Integer.MIN_VALUE;
      return this.owner.handle(0.0F, this);
   }
}
