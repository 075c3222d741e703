/*
 * Receives emitted events and switches the owner off when one matches the current filter list and
 * the id set held in the shared AtomicReference. Kind 0 takes an EventPair and tests its
 * tipsEvent, while any other kind treats the emitted value itself as the Event. The filters and
 * ids are read afresh on each emission, so changes to either apply from the next event on.
 */
package unnamed;

import com.melneno.tips.event.Event;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class EventFilterHandler implements ValueCollector {

    public final byte kind;
    public final FilterState state;
    public final AtomicReference seenIds;
    public final ActiveState owner;

    public EventFilterHandler(FilterState state, AtomicReference seenIds, ActiveState owner, byte kind) {
        this.kind = kind;
        this.state = state;
        this.seenIds = seenIds;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object obj, SuspendCallback cont) {
        byte kind = this.kind;
        VoidResult result = VoidResult.INSTANCE;
        ActiveState ownerRef = this.owner;
        AtomicReference idsRef = this.seenIds;
        FilterState stateRef = this.state;

        switch (kind) {
            case 0: {
                EventPair pair = (EventPair) obj;
                Event tipsEvent = pair.tipsEvent;
                List filters = (List) stateRef.filters;
                Object ids = idsRef.get();
                if (FilterUtil.matches(tipsEvent, filters, (Set) ids)) {
                    // A match only ever deactivates the owner. A non-match leaves its state as it
                    // is, so this handler never reactivates it.
                    ownerRef.setActive(false);
                }
                return result;
            }
            default: {
                Event event = (Event) obj;
                List filters = (List) stateRef.filters;
                Object ids = idsRef.get();
                if (FilterUtil.matches(event, filters, (Set) ids)) {
                    ownerRef.setActive(false);
                }
                return result;
            }
        }
    }
}
