/*
 * Supplies values derived from a NewnymScheduler, with the byte given at construction choosing
 * which one. The scheduler is fetched from the LazyRef on every call rather than held directly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class StateSupplier implements Function0 {
    public final byte kind;
    public final LazyRef provider;

    public StateSupplier(LazyRef provider, byte b) {
        this.kind = b;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return get();
    }

    public final Object get() {
        byte b = this.kind;
        LazyRef provider = this.provider;
        switch (b) {
            case 0:
                return ((NewnymScheduler) provider.get()).canRequestNewnym();
            case 1:
                return ((NewnymScheduler) provider.get()).stateView;
            case 2:
                NewnymScheduler newnymScheduler = (NewnymScheduler) provider.get();
                // The emptiness and state checks and startJob run under the scheduler's lock, so
                // no other holder of that lock can change the pending requests or the state
                // between the test and the start.
                synchronized (newnymScheduler.lock) {
                    if (!newnymScheduler.pendingRequests.isEmpty() && Intrinsics.areEqual(newnymScheduler.state.getValue(), ActiveState.INSTANCE)) {
                        newnymScheduler.startJob();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                return ((NewnymScheduler) provider.get()).paused;
            case 4:
                return ((NewnymScheduler) provider.get()).canRequestNewnym();
            default:
                return ErrorMessages.fromFlow(new MappedFlow(new KindedFlow(new StateFlowCollector(provider, null, (byte) 1), (byte) 7), (byte) 2));
        }
    }
}
