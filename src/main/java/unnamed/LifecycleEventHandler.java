/*
 * Forwards lifecycle events to one of two targets picked by kind. Kind 0 records the host's target
 * state on an Mp4MovParser and pushes it to each back-stack entry. Any other kind toggles a
 * VisibilityTracker's isStarted flag on start and stop events.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventHandler implements LifecycleEventObserver {
    public final byte kind;
    public final Object target;

    public LifecycleEventHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        byte kind = this.kind;
        int i = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Mp4MovParser) target).hostLifecycleState = event.getTargetState();
                // The host state is recorded even without a graph; entries are refreshed only once
                // graph is set, and each gets the new state before its updateState runs.
                if (((Mp4MovParser) target).graph != null) {
                    ArrayList entries = CollectionsKt.toMutableList(((Mp4MovParser) target).backStack);
                    int size = entries.size();
                    while (i < size) {
                        Object item = entries.get(i);
                        i++;
                        StackEntry entry = (StackEntry) item;
                        entry.getClass();
                        entry.hostState = event.getTargetState();
                        entry.updateState();
                    }
                }
                break;
            default:
                VisibilityTracker tracker = (VisibilityTracker) target;
                Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
                if (event == startEvent) {
                    tracker.isStarted = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.isStarted = false;
                }
                break;
        }
    }
}
