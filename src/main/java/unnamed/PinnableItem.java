package unnamed;

/**
 * A reference-counted pin. The first pin adds the item to its owner's pinned list and also pins
 * whatever item the state currently holds, recording it as the parent. Later pins only raise the
 * count. Release lowers the count, and when it reaches zero the item leaves the owner's list and
 * releases its parent once.
 */
public final class PinnableItem {
    public final Object item;
    public final PinOwner owner;
    public PinnableItem parent;
    public int pinCount;
    public boolean disposed;
    /**
     * The number of outstanding pins; 0 means the item is not in the owner's pinned list.
     */
    public int refCount = 0;
    /**
     * Holds the item to chain to. It is read only on a pin from zero, so a change made while
     * pinned takes effect only after a full release.
     */
    public final StateCell state = Assertions.stateOf(null);

    public PinnableItem(Object obj, PinOwner pinOwner) {
        this.item = obj;
        this.owner = pinOwner;
        this.pinCount = -1;
    }

    public final PinnableItem pin() {
        if (this.disposed) {
            // Pinning after disposal is reported through requireState.
            Preconditions.requireState("Pin should not be called on an already disposed item ");
        }
        // Example: pin, pin, release leaves the count at 1 and the item still listed. A second
        // release brings it to 0, removes the item and releases the parent.
        if (this.refCount == 0) {
            this.owner.pinned.add(this);
            PinnableItem value = (PinnableItem) this.state.getValue();
            this.parent = value != null ? value.pin() : null;
        }
        this.refCount++;
        return this;
    }

    public final void release() {
        if (this.disposed) {
            // Releases after disposal are ignored, so no count change or parent release happens.
            return;
        }
        if (this.refCount <= 0) {
            // Releasing with no outstanding pin is reported through requireState.
            Preconditions.requireState("Release should only be called once");
        }
        int i = this.refCount - 1;
        this.refCount = i;
        if (i == 0) {
            this.owner.pinned.remove(this);
            PinnableItem pinnableItem = this.parent;
            if (pinnableItem != null) {
                pinnableItem.release();
            }
            this.parent = null;
        }
    }
}
