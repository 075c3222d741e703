/*
 * One relay list the settings screen edits (the account's relays, the search relays or the
 * direct-message relays): its shown state (flow, a RelayListState of the relays and the last
 * error), where it comes from (source), how it is saved (loader), the fewest relays it may keep
 * (minimum) and whether onion relays are allowed. Every change is shown at once and saved in the
 * list's scope; the source's later emissions replace the shown list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RelayList2 {
    public final Provider source;
    public final FeedPageLoader loader;
    public final CoroutineScope scope;
    public final int minimum;
    public final boolean allowOnion;
    public final MutableStateFlow flow;
    /** The same flow, under the name the list's callbacks read. */
    public final MutableStateFlow state;

    public RelayList2(Provider source, FeedPageLoader loader, CoroutineScope scope, int minimum, boolean allowOnion) {
        this.source = source;
        this.loader = loader;
        this.scope = scope;
        this.minimum = minimum;
        this.allowOnion = allowOnion;
        this.flow = StateFlowKt.MutableStateFlow(new RelayListState(new ArrayList(), null));
        this.state = this.flow;
    }

    /** Shows relays (clearing any error) and saves them. */
    public void update(List relays, Object error, Object unused) {
        Object value;
        do {
            value = this.flow.getValue();
        } while (!this.flow.compareAndSet(value, new RelayListState(new ArrayList(relays), null)));
        this.loader.saveIn(this.scope, relays);
    }

    /** update with the error and the last argument left at their defaults (null). */
    public static void update$default(RelayList2 list, List relays, Object error, Object unused, int defaults) {
        list.update(relays, null, null);
    }

    /** The relays shown now. */
    public List relays() {
        return ((RelayListState) this.flow.getValue()).relays;
    }

    /** Adds url unless it is listed already; returns whether it was added. */
    public boolean add(String url) {
        List current = relays();
        if (current.contains(url)) {
            return false;
        }
        List next = new ArrayList(current);
        next.add(url);
        update(next, null, null);
        return true;
    }

    /** Removes url, unless that would leave fewer than minimum relays. */
    public void remove(String url) {
        List current = relays();
        if (!current.contains(url) || current.size() <= this.minimum) {
            return;
        }
        List next = new ArrayList(current);
        next.remove(url);
        update(next, null, null);
    }

    /** Replaces old by replacement in place; nothing happens when old is not listed. */
    public void replace(String old, String replacement) {
        List current = relays();
        int index = current.indexOf(old);
        if (index < 0 || current.contains(replacement)) {
            return;
        }
        List next = new ArrayList(current);
        next.set(index, replacement);
        update(next, null, null);
    }
}
