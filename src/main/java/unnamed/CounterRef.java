/*
 * Adjusts one counter on a shared target. Kind 0 means the target is a Composer and its openCount
 * changes; any other kind means a CounterState and its count changes. Neither method checks
 * bounds, so callers must pair increments with decrements.
 */
package unnamed;

public final class CounterRef {
    public final byte kind;
    public final Object target;

    public CounterRef(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void decrement() {
        switch (this.kind) {
            case 0:
                ((Composer) this.target).openCount--;
                break;
            default:
                ((CounterState) this.target).count--;
                break;
        }
    }

    public final void increment() {
        switch (this.kind) {
            case 0:
                ((Composer) this.target).openCount++;
                break;
            default:
                ((CounterState) this.target).count++;
                break;
        }
    }
}
