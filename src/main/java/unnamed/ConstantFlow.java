/*
 * A flow of one value (kind 3): the placeholder profile a card shows for its host when no lookup
 * can observe the real one.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConstantFlow implements Flow {
    public final Object value;
    public final byte kind;

    public ConstantFlow(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        if (kind != 3) {
            throw new IllegalArgumentException("ConstantFlow kind " + kind);
        }
        // Emitting the one value is the whole collection; its result (done or suspended) is the
        // collect's.
        return collector.emit(value, continuation);
    }
}
