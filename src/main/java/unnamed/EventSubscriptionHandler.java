/*
 * Collects flow values and checks each event, with ComposeHelpers.matches, against the current
 * list in noteResult.value and the set held in seenIds. On a match it calls
 * controller.update(false). The byte fixed at construction says whether values arrive as
 * EventWrapper, whose event is unwrapped, or as a bare Event. emit never suspends and always
 * returns Unit.INSTANCE.
 */
package unnamed;

import com.melneno.tips.event.Event;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventSubscriptionHandler implements FlowCollector {
    public final byte $r8$classId;
    public final NoteResult noteResult;
    public final AtomicReference seenIds;
    public final SubscriptionState controller;

    public EventSubscriptionHandler(NoteResult noteResult, AtomicReference atomicReference, SubscriptionState subscriptionState, byte b) {
        this.$r8$classId = b;
        this.noteResult = noteResult;
        this.seenIds = atomicReference;
        this.controller = subscriptionState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                EventWrapper it = (EventWrapper) obj;
                // The list and set are read again for each emission, so changes made between
                // emissions are seen.
                List<String> list = (List) this.noteResult.value;
                Object obj2 = this.seenIds.get();
                // getClass() acts as a null check: an empty reference throws NullPointerException
                // here.
                obj2.getClass();
                if (ComposeHelpers.matches(it.event, list, (Set) obj2)) {
                    this.controller.update(false);
                }
                return Unit.INSTANCE;
            default:
                Event it2 = (Event) obj;
                List<String> list2 = (List) this.noteResult.value;
                Object obj3 = this.seenIds.get();
                obj3.getClass();
                if (ComposeHelpers.matches(it2, list2, (Set) obj3)) {
                    this.controller.update(false);
                }
                return Unit.INSTANCE;
        }
    }
}
