/*
 * A read-only view of a flow (kotlinx's asSharedFlow/ReadonlySharedFlow shape): ProfileScreen
 * collects its controller's back-stack entries through it, so nothing downstream can emit into the
 * controller's own flow.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ReadonlyFlow implements Flow {
    public final Flow upstream;

    public ReadonlyFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return upstream.collect(collector, continuation);
    }
}
