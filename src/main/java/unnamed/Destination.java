/*
 * What a navigation listener reports to: its events sink, which receives "navigation" whenever
 * the user leaves the feed.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class Destination {
    public final Events events = new Events();

    /** A buffered event stream; emit never suspends and drops the oldest event when full. */
    public static final class Events {
        public final MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

        public boolean emit(String event) {
            return this.flow.tryEmit(event);
        }
    }
}
