/*
 * Implements yi5's atomic operations on u0 and t0 objects by forwarding each one to one of five
 * AtomicReferenceFieldUpdaters supplied at construction. E, F and G compare-and-set the state,
 * value and waiter fields, Q and R swap in the markers m0.d and t0.c, and c0 and b0 write a node's
 * thread and next links.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Atomic helper backed by AtomicReferenceFieldUpdaters.
 */
public final class AtomicUpdaters extends yi5 {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waiterUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicUpdaters(AtomicReferenceFieldUpdater threadUpdater,
                          AtomicReferenceFieldUpdater nextUpdater,
                          AtomicReferenceFieldUpdater waiterUpdater,
                          AtomicReferenceFieldUpdater stateUpdater,
                          AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waiterUpdater = waiterUpdater;
        this.stateUpdater = stateUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean E(u0 deque, m0 expect, m0 update) {
        // The loop retries only while the field still holds expect by reference and returns false
        // once another value is seen; F and G repeat the same loop.
        do {
            if (stateUpdater.compareAndSet(deque, expect, update)) {
                return true;
            }
        } while (stateUpdater.get(deque) == expect);
        return false;
    }

    @Override
    public final m0 Q(u0 deque) {
        // getAndSet installs m0.d and returns the previous state in one atomic step, so no other
        // update lands between the read and the replacement.
        return (m0) stateUpdater.getAndSet(deque, m0.d);
    }

    @Override
    public final void c0(t0 node, Thread thread) {
        // lazySet is an ordered write without a full fence, so other threads may see the new
        // thread later; b0 writes next the same way.
        threadUpdater.lazySet(node, thread);
    }

    @Override
    public final void b0(t0 node, t0 next) {
        nextUpdater.lazySet(node, next);
    }

    @Override
    public final boolean F(u0 deque, Object expect, Object update) {
        do {
            if (valueUpdater.compareAndSet(deque, expect, update)) {
                return true;
            }
        } while (valueUpdater.get(deque) == expect);
        return false;
    }

    @Override
    public final boolean G(u0 deque, t0 expect, t0 update) {
        do {
            if (waiterUpdater.compareAndSet(deque, expect, update)) {
                return true;
            }
        } while (waiterUpdater.get(deque) == expect);
        return false;
    }

    @Override
    public final t0 R(u0 deque) {
        return (t0) waiterUpdater.getAndSet(deque, t0.c);
    }
}
