/*
 * Function reference that exposes ChannelCore.registerSelectForReceive as a three-argument
 * function. invoke casts the first argument to the channel and the second to the select instance,
 * registers it for receive, and returns Unit. The third argument is ignored. REGISTER_SELECT is
 * the shared instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SelectRegistrationFunction extends FunctionReferenceBase implements ComposableBlock {
    public static final SelectRegistrationFunction REGISTER_SELECT = new SelectRegistrationFunction(3, ChannelCore.class, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ChannelCore channel = (ChannelCore) obj;
        SelectInstance selectInstance = (SelectInstance) obj2;
        AtomicLongFieldUpdater updater = ChannelCore.STATE_UPDATER;
        channel.registerSelectForReceive(selectInstance);
        return Unit.INSTANCE;
    }

    public SelectRegistrationFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
