package unnamed;

public final class ShowContinuation extends du0 {
   public PlayerState session;
   public MessageRequest request;
   public Object input;
   public int state;

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.state |= Integer.MIN_VALUE;
      return MessageHost.show(null, null, this);
   }

   public ShowContinuation(cu0 completion) {
      super(completion);
   }
}
