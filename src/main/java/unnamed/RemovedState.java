package unnamed;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedState {
    public final LockFreeLinkedListNode state;

    public RemovedState(LockFreeLinkedListNode state) {
        this.state = state;
    }

    @Override
    public final String toString() {
        // Uses string concatenation, so a null state prints as Removed[null].
        return "Removed[" + this.state + "]";
    }
}
