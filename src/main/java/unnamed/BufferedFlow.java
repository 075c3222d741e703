/*
 * Flow that wraps source. Each collect call gets a fresh ValueHolder starting at the null marker,
 * and routes source items through a ValueCollector that holds this flow, that holder and the
 * downstream collector.
 */
package unnamed;

public final class BufferedFlow implements DataFlow {

    public final DataFlow source;
    public final UnaryFunction handler;
    public final BinaryFunction action;

    public BufferedFlow(DataFlow flow, UnaryFunction unaryFunction, BinaryFunction binaryFunction) {
        this.source = flow;
        this.handler = unaryFunction;
        this.action = binaryFunction;
    }

    @Override
    public final Object collect(DataCollector dataCollector, ContinuationRef continuation) {
        ValueHolder valueHolder = new ValueHolder();
        valueHolder.value = SentinelMarkers.nullMarker;
        Object collect = this.source.collect(new ValueCollector(this, valueHolder, dataCollector), continuation);
        // A suspension is passed upward unchanged; any completed result becomes Unit.
        return collect == CoroutineState.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
    }
}
