/*
 * Moves one observer step by step toward the registration's current lifecycle state, dispatching
 * one event per step. Kind 0 walks down from a higher state; any other kind walks up from a lower
 * one. It is invoked with a map entry pairing an observer key with its entry. It stops early when
 * the registration is interrupted or the key has left the observer store. While each event is
 * dispatched, the registration's state stack holds one extra state, which is popped afterwards.
 */
package unnamed;

import java.util.Map;

public final class LifecycleStepper implements Lambda1 {
    public final byte kind;
    public final Registration registration;
    public final Callback callback;

    public LifecycleStepper(Registration registration, Callback callback, byte kind) {
        this.kind = kind;
        this.registration = registration;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitResult unit = UnitResult.INSTANCE;
        Callback callback = this.callback;
        Registration registration = this.registration;
        switch (this.kind) {
            case 0: {
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                ObserverKey key = (ObserverKey) entry.getKey();
                ObserverEntry value = (ObserverEntry) entry.getValue();
                // The loop ends only once dispatch has brought value.state down to the current
                // state, the registration is interrupted, or the key is gone.
                while (value.state.compareTo(registration.currentState) > 0 && !registration.interrupted) {
                    NoteResolver noteResolver = registration.observers;
                    noteResolver.getClass();
                    key.getClass();
                    // A key removed by an earlier dispatch ends the walk, and unit is returned.
                    if (((KeyedStore) noteResolver.store).contains(key)) {
                        LifecycleEventCompanion companion = LifecycleEvent.Companion;
                        LifecycleState state = value.state;
                        companion.getClass();
                        state.getClass();
                        int ordinal = state.ordinal();
                        LifecycleEvent event = null;
                        // Only ordinals 2, 3 and 4 have a downward event; any other ordinal leaves
                        // event null.
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 4) {
                                    event = LifecycleEvent.ON_PAUSE;
                                }
                            } else {
                                event = LifecycleEvent.ON_STOP;
                            }
                        } else {
                            event = LifecycleEvent.ON_DESTROY;
                        }
                        // With no event for this state, the failure is logged and null is returned
                        // instead of unit.
                        if (event == null) {
                            Logger.fail("no event down from ", value.state);
                            return null;
                        }
                        // The state the event leads to stays on the stack only while observers
                        // handle the event.
                        registration.stateStack.add(event.targetState());
                        value.dispatch(callback, event);
                        CollectionMutators.popLast(registration.stateStack);
                    } else {
                        return unit;
                    }
                }
                return unit;
            }
            default: {
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                ObserverKey key = (ObserverKey) entry.getKey();
                ObserverEntry value = (ObserverEntry) entry.getValue();
                // Walks up while the observer is below the current state. Unlike the downward
                // branch, this branch pushes the observer's present state rather than the event's
                // target.
                while (value.state.compareTo(registration.currentState) < 0 && !registration.interrupted) {
                    NoteResolver noteResolver = registration.observers;
                    noteResolver.getClass();
                    key.getClass();
                    if (((KeyedStore) noteResolver.store).contains(key)) {
                        registration.stateStack.add(value.state);
                        LifecycleEventCompanion companion = LifecycleEvent.Companion;
                        LifecycleState state = value.state;
                        companion.getClass();
                        state.getClass();
                        int ordinal = state.ordinal();
                        LifecycleEvent event = null;
                        // Ordinals 1, 2 and 3 give ON_CREATE, ON_START and ON_RESUME. For example,
                        // an observer at ordinal 1 below a current state at ordinal 3 gets
                        // ON_CREATE. If dispatch advances it, the next pass gives ON_START.
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal == 3) {
                                    event = LifecycleEvent.ON_RESUME;
                                }
                            } else {
                                event = LifecycleEvent.ON_START;
                            }
                        } else {
                            event = LifecycleEvent.ON_CREATE;
                        }
                        // Any other ordinal has no upward event; the failure is logged and null is
                        // returned rather than unit.
                        if (event == null) {
                            Logger.fail("no event up from ", value.state);
                            return null;
                        }
                        value.dispatch(callback, event);
                        CollectionMutators.popLast(registration.stateStack);
                    } else {
                        return unit;
                    }
                }
                return unit;
            }
        }
    }
}
