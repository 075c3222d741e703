/*
 * Implements the abstract node operations of CollectionToArrayKt with AtomicReferenceFieldUpdater
 * instances supplied by the caller, one per field. Stores to the next and thread links go through
 * lazySet, while the a2, object and d2 fields change only by compare-and-set. The class holds no
 * state beyond the five updaters, which are final and never reassigned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class NodeUpdaters extends CollectionToArrayKt {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater objectUpdater;

    public final AtomicReferenceFieldUpdater a2Updater;

    public final AtomicReferenceFieldUpdater d2Updater;

    public final AtomicReferenceFieldUpdater nextUpdater;

    /**
     * Parameter order differs from field declaration order (thread, next, d2, a2, object); passing
     * updaters positionally in field order would wire them to the wrong fields.
     */
    public NodeUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater d2Updater, AtomicReferenceFieldUpdater a2Updater, AtomicReferenceFieldUpdater objectUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.d2Updater = d2Updater;
        this.a2Updater = a2Updater;
        this.objectUpdater = objectUpdater;
    }

    @Override
    public final void setNext(ThreadHolder node, ThreadHolder next) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.nextUpdater;
        // lazySet is an ordered store that other threads may observe later than they would a
        // volatile write.
        atomicReferenceFieldUpdater.lazySet(node, next);
    }

    @Override
    public final void setThread(ThreadHolder node, Thread thread) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.threadUpdater;
        atomicReferenceFieldUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casA2(Owner owner, Value expect, Value update) {
        AtomicReferenceFieldUpdater updater;
        // Retries while the field still holds expect and returns false only after reading a
        // different value; casObject and casD2 use the same loop on their own updaters.
        do {
            updater = this.a2Updater;
            if (updater.compareAndSet(owner, expect, update)){
                return true;
            }

        } while (updater.get(owner) == expect);
        return false;
    }

    @Override
    public final boolean casObject(Owner owner, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.objectUpdater;
            if (updater.compareAndSet(owner, expect, update)){
                return true;
            }

        } while (updater.get(owner) == expect);
        return false;
    }

    @Override
    public final boolean casD2(Owner owner, ThreadHolder expect, ThreadHolder update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.d2Updater;
            if (updater.compareAndSet(owner, expect, update)){
                return true;
            }

        } while (updater.get(owner) == expect);
        return false;
    }
}
