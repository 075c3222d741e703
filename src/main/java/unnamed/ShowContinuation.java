package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowContinuation extends ContinuationImpl {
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

   public ShowContinuation(Continuation completion) {
      super(completion);
   }
}
