/*
 * A buffered flow of integers. getValue reads the newest buffered element. addToLatest emits that
 * element plus a delta. Both lock on the instance, so the read and the emit happen as one step.
 */
package unnamed;

public final class CounterFlow extends AbstractFlowBuffer implements RelayListFlow {

    @Override
    public Object getValue() {
        synchronized (this) {

            Object[] values = this.buffer;

            // The replayIndex terms cancel, so the index is head + bufferSize - 1. The mask wraps
            // it correctly only when the buffer length is a power of two.
            int latestIndex = (int) (replayIndex + (int) (getHead() + bufferSize - replayIndex)) - 1;
            int latest = ((Number) values[latestIndex & (values.length - 1)]).intValue();
            return Integer.valueOf(latest);
        }
    }

    // add value to last
    public void addToLatest(int value) {
        synchronized (this) {

            Object[] values = this.buffer;

            int latestIndex = (int) (replayIndex + (int) (getHead() + bufferSize - replayIndex)) - 1;
            int latest = ((Number) values[latestIndex & (values.length - 1)]).intValue();

            tryEmit(latest + value);
        }
    }

    public CounterFlow(int replay, int extraCapacity, OverflowPolicy overflow) {
        super(replay, extraCapacity, overflow);
    }
}
