/*
 * Holds one shared function reference to BufferedChannel.registerSelectForReceive, described by
 * its owner class, name and signature with an arity of three. Invoking it casts the channel and
 * the select instance and hands the select instance to the channel; the third argument is ignored
 * and the result is always Unit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class RegisterSelectReceiveFunction extends FunctionReferenceImpl implements Function3 {
   public static final RegisterSelectReceiveFunction registerSelectForReceiveRef;

   static {
      RegisterSelectReceiveFunction reference = new RegisterSelectReceiveFunction(3, BufferedChannel.class, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);
      registerSelectForReceiveRef = reference;
   }

   public RegisterSelectReceiveFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object channel, Object select, Object param) {
      BufferedChannel bufferedChannel = (BufferedChannel)channel;
      SelectInstance selectInstance = (SelectInstance)select;
      AtomicLongFieldUpdater updater = BufferedChannel.p;
      bufferedChannel.I(selectInstance);
      return Unit.INSTANCE;
   }
}
