/*
 * A single shared FlowCollector that ignores every emitted value and returns Unit at once without
 * suspending. Collecting a flow into it runs only the flow's upstream work.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCallback2 implements FlowCollector {
    public static final NoOpCallback2 INSTANCE = new NoOpCallback2();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
