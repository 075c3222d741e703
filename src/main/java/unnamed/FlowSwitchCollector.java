/*
 * Every branch returns the suspension marker unchanged when the work suspends and otherwise Unit.INSTANCE,
 * so the inner value is never passed back.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.work.impl.WorkDatabase;
import kotlinx.coroutines.flow.internal.CombineKt;

/**
 * Flow operators selected by kind: 0 combines the upstream with a second flow,
 * the others collect the upstream through a wrapping collector.
 */
public final class FlowSwitchCollector implements Flow {
    public final byte kind;
    public final Flow upstream;
    public final Object first;
    public final Object second;

    public FlowSwitchCollector(Flow upstream, Object first, Object second, byte kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation cont) {
        switch (kind) {
            case 0: {
                // Kind 0 hands d70.i both flows, upstream then first, plus tx.r and a b02 built
                // from second.
                Object result = CombineKt.combineInternal(collector, new Flow[]{upstream, (Flow) first}, tx.r, new b02((Function3) second, null, (byte) 4), cont);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                // The casts of first and second happen only here, inside a, so a
                // FlowSwitchCollector built with the wrong types for its kind fails with
                // ClassCastException when collected, not when constructed.
                Object result2 = upstream.a(new CollectorLambdas(collector, (WorkDatabase) first, (pp7) second, (byte) 7), cont);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            }
            default: {
                Object result3 = upstream.a(new CollectorLambdas(collector, (WalletSetupManager) first, (String) second, (byte) 12), cont);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
            }
        }
    }
}
