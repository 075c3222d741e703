/*
 * A read-only view of a state flow (kotlinx.coroutines' ReadonlyStateFlow, what asStateFlow
 * gives): the screens collect it, only the view model that holds the mutable flow writes.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class MessageList implements StateFlow {
    private final StateFlow source;

    public MessageList(StateFlow source) {
        this.source = source;
    }

    @Override
    public Object getValue() {
        return source.getValue();
    }

    @Override
    public List getReplayCache() {
        return source.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return source.collect(collector, continuation);
    }
}
