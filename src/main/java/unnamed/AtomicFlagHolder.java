/*
 * Keeps a set of bit flags in an AtomicInteger, so several threads can test and add bits without
 * locking.
 */
package unnamed;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicFlagHolder implements FlagHolder {
    public final AtomicInteger flags = new AtomicInteger(0);

    public final boolean hasFlag(int flag) {
        // True when any bit of the mask is set, so a multi-bit mask needs only one of its bits to
        // count as present.
        return (flags.get() & flag) != 0;
    }

    public final void addFlag(int flag) {
        for (; ; ) {
            int current = flags.get();
            // The loop stops once the bits are already present or the compare-and-set wins. A lost
            // race rereads the value and retries, so a concurrent addition is never overwritten.
            // With a multi-bit mask, one bit already set ends the loop without adding the rest.
            if ((current & flag) != 0 || flags.compareAndSet(current, current | flag)) {
                break;
            }
        }
    }
}
