/*
 * Forwards lifecycle events to one of two targets picked by kind. Kind 0 records the host's target
 * state on an Mp4MovParser and pushes it to each back-stack entry. Any other kind toggles a
 * VisibilityTracker's isStarted flag on start and stop events.
 */
package unnamed;

import java.util.ArrayList;

public final class LifecycleEventHandler implements LifecycleListener {
    public final byte kind;
    public final Object target;

    public LifecycleEventHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        byte kind = this.kind;
        int i = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Mp4MovParser) target).hostLifecycleState = event.targetState();
                // The host state is recorded even without a graph; entries are refreshed only once
                // graph is set, and each gets the new state before its updateState runs.
                if (((Mp4MovParser) target).graph != null) {
                    ArrayList entries = ListUtils.toMutableList(((Mp4MovParser) target).backStack);
                    int size = entries.size();
                    while (i < size) {
                        Object item = entries.get(i);
                        i++;
                        StackEntry entry = (StackEntry) item;
                        entry.getClass();
                        entry.hostState = event.targetState();
                        entry.updateState();
                    }
                }
                break;
            default:
                VisibilityTracker tracker = (VisibilityTracker) target;
                LifecycleEvent startEvent = LifecycleEvent.ON_START;
                if (event == startEvent) {
                    tracker.isStarted = true;
                } else if (event == LifecycleEvent.ON_STOP) {
                    tracker.isStarted = false;
                }
                break;
        }
    }
}
