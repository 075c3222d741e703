/*
 * Saves the locals of RelayManager.fetchRelayStatuses across suspension points so the function can
 * continue where it stopped. On resumption, invokeSuspend stores the resumed value in result,
 * marks label, and calls fetchRelayStatuses again with null arguments and this frame, so the saved
 * fields and label supply the state.
 */
package unnamed;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rust.nostr.sdk.Event;

// Holds the spilled locals of the suspended relay fetch.
public final class RelayFetchContinuation extends du0 {
    public int counter;
    public long timestamp;
    public Object result;
    public int label;
    public Duration timeout;
    public Event event;
    public String text;
    public List list;
    public Map map;
    public ConcurrentHashMap concurrentMap;
    public Map otherMap;
    public ConcurrentHashMap otherConcurrentMap;
    public Iterator iterator;
    public ArrayList arrayList;
    public LinkedHashMap linkedMap;
    public int secondCounter;
    public final RelayManager relayManager;

    public RelayFetchContinuation(RelayManager relayManager, du0 continuation) {
        super(continuation);
        this.relayManager = relayManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.relayManager.fetchRelayStatuses(null, null, this);
    }
}
