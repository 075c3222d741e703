/*
 * Collects its upstream Flow through a new ModeEmitter that wraps the downstream collector and the
 * stored FlowOperation. Mode 0 builds the emitter with 27 and any other mode with 28. The upstream
 * result is passed back only when it is the suspension marker.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;

public final class ModeCollector implements Flow {
    public final byte mode;
    public final Flow upstream;
    public final FlowOperation source;

    public ModeCollector(Flow flow, FlowOperation operation, byte b) {
        this.mode = b;
        this.upstream = flow;
        this.source = operation;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        FlowOperation source = this.source;
        Flow upstream = this.upstream;
        // The mode selects which emitter variant wraps the downstream collector.
        switch (b)  {
            case 0:
                Object collect = upstream.collect(new ModeEmitter(flowCollector, source, (byte) 27), continuation);
                // Returning the marker unchanged lets the caller suspend. Any finished collect is
                // reported as Unit, whatever the upstream returned.
                if (collect != suspended) {
                    collect = unit;
                }
                return collect;
            default:
                Object collect2 = upstream.collect(new ModeEmitter(flowCollector, source, (byte) 28), continuation);
                if (collect2 != suspended) {
                    collect2 = unit;
                }
                return collect2;
        }
    }
}
