/*
 * Collects flow values for a RelaySyncer, with the type byte choosing how each value is handled.
 * Relay URLs are subscribed. OK failures update a known relay's status and may trigger cleanup.
 * Any other value is processed as an Event through runSafely. emit returns COROUTINE_SUSPENDED
 * when the called work suspends and Unit otherwise.
 */
package unnamed;

import java.util.Collection;

import rust.nostr.sdk.Event;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class EventHandler implements FlowCollector {
    /**
     * 0 handles relay URLs, 1 handles OkFailure values, and any other byte handles events.
     */
    public final byte type;
    public final RelaySyncer owner;

    public EventHandler(RelaySyncer syncer, byte type) {
        this.type = type;
        this.owner = syncer;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte type = this.type;
        RelaySyncer syncer = this.owner;
        Object result = Unit.INSTANCE;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (type) {
            case 0:
                String url = (String) value;
                Object subscribed = syncer.subscribeRelay(url, continuation);
                // Passes the suspension marker through, so the collector resumes only when the
                // subscription completes.
                return subscribed == suspended ? subscribed : result;
            case 1:
                OkFailure okResult = (OkFailure) value;
                MutableStateFlow mutableState2 = syncer.state;
                // Failures for relays not in the current state are ignored. For a known relay, the
                // status is updated first, and cleanup runs only if the relay list reads as empty
                // after that update.
                if (((RelayState) mutableState2.getValue()).relays.contains(okResult.url)) {
                    syncer.setRelayStatus(okResult.url, okResult.status);
                    if (((Collection) ((RelayState) mutableState2.getValue()).relays).isEmpty()) {
                        result = syncer.runSafely(new RelayCleanup(syncer, (Continuation) null, (byte) 1), continuation);
                        // A cleanup that finishes without suspending still reports Unit.
                        if (result != suspended) {
                            result = Unit.INSTANCE;
                        }
                    }
                }
                return result == suspended ? result : result;
            default:
                Event event = (Event) value;
                // The event is handled inside runSafely, and the same suspended-or-Unit rule
                // applies.
                Object outcome = syncer.runSafely(new RelayTaskCoroutine2(syncer, event, (Continuation) null, (byte) 4), continuation);
                return outcome == suspended ? outcome : result;
        }
    }
}
