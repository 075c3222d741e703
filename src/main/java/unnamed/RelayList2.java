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
import com.melneno.app.R;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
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
    /** The same flow again, as the search relay editor's restore hands it to setAt. */
    public final MutableStateFlow items;

    public RelayList2(Provider source, FeedPageLoader loader, CoroutineScope scope, int minimum, boolean allowOnion) {
        this.source = source;
        this.loader = loader;
        this.scope = scope;
        this.minimum = minimum;
        this.allowOnion = allowOnion;
        this.flow = StateFlowKt.MutableStateFlow(new RelayListState(new ArrayList(), null));
        this.state = this.flow;
        this.items = this.flow;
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

    /**
     * Adds url (trimmed, without trailing slashes) unless it is listed already; an invalid address,
     * or an onion one where onion relays aren't allowed, is refused with its error in the shown
     * state. Returns whether it was added.
     */
    public boolean add(String entry) {
        String url = StringsKt.trimEnd(StringsKt.trim(entry).toString(), '/');
        int refusal = !UrlValidator.isValid(url) ? R.string.settings_relay_invalid
                : !this.allowOnion && HostUtils.isOnionHost(url) ? R.string.settings_relay_onion_main_only : 0;
        if (refusal != 0) {
            Object value;
            do {
                value = this.flow.getValue();
            } while (!this.flow.compareAndSet(value, RelayListState.copy$default((RelayListState) value, null,
                    new ErrorCode(refusal, CollectionsKt.emptyList()), 1)));
            return false;
        }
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

    /** Puts url back at index (at the end when the list has become shorter); [items] is the list's flow. */
    public void setAt(int index, MutableStateFlow items, String url) {
        List current = ((RelayListState) items.getValue()).relays;
        if (current.contains(url)) {
            return;
        }
        List next = new ArrayList(current);
        next.add(Math.min(Math.max(index, 0), next.size()), url);
        update(next, null, null);
    }

    /** Moves the relay at from to to. */
    public void move(int from, int to) {
        List current = relays();
        if (from < 0 || from >= current.size() || to < 0 || to >= current.size()) {
            return;
        }
        List next = new ArrayList(current);
        next.add(to, next.remove(from));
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
