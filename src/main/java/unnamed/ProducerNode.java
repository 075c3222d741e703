/*
 * Producer whose byte id picks one of two behaviors over ProducerBase's context, capacity and
 * overflow settings. With id 0, block is a BinaryFunction run against the producer. With any other
 * id, block is an Iterable of flows whose items are all collected into that one producer. copy
 * keeps the block and its variant under the new settings.
 */
package unnamed;

public class ProducerNode extends ProducerBase {
    public final byte id;
    public final Object block;

    public ProducerNode(Object block, ProducerContext producerContext, int i, OverflowPolicy overflowPolicy, byte b) {
        super(producerContext, i, overflowPolicy);
        this.id = b;
        this.block = block;
    }

    @Override
    public ChannelSource start(HandleProvider handleProvider) {
        switch (this.id) {
            case 1:
                {
                    SuspendingTask suspendingTask = new SuspendingTask(this, null, (byte) 23);
                    // For id 1, start builds its own channel with this node's capacity and the
                    // suspend policy. It then launches a ChannelProducer on a context merged from
                    // handleProvider and this node's context, running a SuspendingTask bound to
                    // this node.
                    BufferChannel channel = BaseUpdater.createChannel(this.capacity, 4, OverflowPolicy.SUSPEND);
                    ProducerContext producerContext = ContextUtils.newContext(handleProvider, this.context);
                    ChannelProducer producer = new ChannelProducer(producerContext, channel);
                    producer.launch(StartMode.DEFAULT, producer, suspendingTask);
                    return producer;
                }
            default:
                return super.start(handleProvider);
        }
    }

    @Override
    public String toString() {
        switch (this.id) {
            case 0:
                // Only the function variant prints its block; the other ids print just the base
                // description.
                return "block[" + (BinaryFunction) this.block + "] -> " + super.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public ProducerBase copy(ProducerContext producerContext, int i, OverflowPolicy overflowPolicy) {
        switch (this.id) {
            case 0:
                return new ProducerNode((BinaryFunction) this.block, producerContext, i, overflowPolicy, (byte) 0);
            default:
                // Every non-zero id becomes 1 in the copy.
                return new ProducerNode((Iterable) this.block, producerContext, i, overflowPolicy, (byte) 1);
        }
    }

    @Override
    public Object run(ChannelProducer producer, ContinuationRef continuation) {
        Object unit = UnitValue.INSTANCE;
        Object block = this.block;
        switch (this.id) {
            case 0:
                {
                    Object result = ((BinaryFunction) block).invoke(producer, continuation);
                    // Passes a suspension through; a block that finishes yields Unit.
                    return result == CoroutineState.COROUTINE_SUSPENDED ? result : unit;
                }
            default:
                {
                    // Collects every flow into the same producer
                    CollectorRef collectorRef = new CollectorRef(producer);
                    for (DataFlow flow : (Iterable<DataFlow>) block) {
                        // Each flow is launched as its own child of the producer, and all of them
                        // share one CollectorRef. run returns Unit once every launch has been
                        // issued.
                        Launchers.launch(producer, null, null, new SuspendingTask(flow, collectorRef, null, (byte) 25), 3);
                    }
                    return unit;
                }
        }
    }
}
