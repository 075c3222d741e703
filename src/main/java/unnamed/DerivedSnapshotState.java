/*
 * Caches a value computed by `calculation` in per-snapshot `DerivedRecord`s and recomputes it only
 * when the readable record is no longer valid. `getValue` reports the read to the current
 * snapshot, then hands the readable record to `resolveRecord`. If that record is valid,
 * `resolveRecord` can replay the recorded dependencies to the snapshot's read observer, each at
 * its recorded nesting depth. Otherwise it reruns `calculation` under a `DependencyRecorder` and
 * stores the result. A thread-local nesting counter tracks how deeply derived calculations are
 * nested, and every registered `CounterRef` observer is given `start()` before and `done()` after
 * each replay or recompute.
 */
package unnamed;

public final class DerivedSnapshotState extends StateObjectBase implements LinkState {
    public final Action calculation;
    public final EqualityPredicate policy;
    /**
     * Head of this state's record chain; the constructor seeds it with a record stamped with the
     * creating snapshot's id, and `prependRecord` replaces it.
     */
    public DerivedRecord firstRecord;

    public DerivedSnapshotState(Action calculation, EqualityPredicate policy) {
        super();
        this.calculation = calculation;
        this.policy = policy;
        firstRecord = new DerivedRecord(SnapshotKt.currentSnapshot().id());
    }

    @Override
    public SnapshotRecord getFirstRecord() {
        return firstRecord;
    }

    @Override
    public void prependRecord(SnapshotRecord record) {
        // The record must be a `DerivedRecord`; any other `SnapshotRecord` fails here with a
        // `ClassCastException`.
        firstRecord = (DerivedRecord) record;
    }

    @Override
    public Object getValue() {
        // The derived state itself is reported as read before resolving, so the reader registers a
        // dependency on this object and not only on its inputs.
        Callback callback = SnapshotKt.currentSnapshot().readObserver();
        if (callback != null) {
            callback.invoke(this);
        }
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        return resolveRecord(
                (DerivedRecord) SnapshotKt.readable(firstRecord, snapshot), snapshot, true, calculation
        ).result;
    }

    public final DerivedRecord resolveRecord(
            DerivedRecord candidate,
            Snapshot snapshot,
            boolean forceDependencyReads,
            Action calculation
    ) {
        DerivedRecord result = candidate;
        if (candidate.isValid(this, snapshot)) {
            if (forceDependencyReads) {
                // The observers get `start()` before and `done()` after the replay, and the
                // `finally` keeps that pairing even when a read observer throws.
                ObserverVector observers = DerivedStateObservers.observers();
                Object[] objArr = observers.items;
                int length = observers.size;
                for (int index = 0; index < length; index++) {
                    ((CounterRef) objArr[index]).start();
                }
                try {
                    DependencyMap dependencies = candidate.dependencies;
                    ThreadLocalRef nesting = DerivedStateObservers.nestingLevel;
                    // The nesting counter is per thread and created lazily on first use;
                    // `baseLevel` is this call's own depth.
                    IntHolder currentToken = (IntHolder) nesting.get();
                    if (currentToken == null) {
                        currentToken = new IntHolder();
                        nesting.set(currentToken);
                    }
                    int baseLevel = currentToken.value;
                    Object[] keys = dependencies.keys;
                    int[] values = dependencies.values;
                    long[] metadata = dependencies.metadata;
                    // Metadata holds one control word per group of eight slots plus a trailing
                    // word, so fewer than two words means nothing is scanned.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // a group is scanned only if at least one of its eight slots is occupied
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // Traced: for any group before `lastGroup`, `group - lastGroup` is
                                // negative, its complement is non-negative and the shift yields 0,
                                // giving 8 slots; at `group == lastGroup`, `~0` is -1, the shift
                                // yields 1, giving 7 slots, and the loop then stops.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int offset = 0; offset < slotCount; offset++) {
                                    // A control byte below 128 marks an occupied slot; `slots` is
                                    // shifted right by 8 after each slot so the next control byte
                                    // comes into the low position.
                                    if ((slots & 0xffL) < 128L) {
                                        int entry = (group << 3) + offset;
                                        Object key = keys[entry];
                                        int depth = values[entry];
                                        ObservedState dependency = (ObservedState) key;
                                        // Each dependency is replayed at the depth where it was
                                        // first read, relative to the current caller; for example,
                                        // a base of 1 and a recorded depth of 2 report it at level
                                        // 3.
                                        currentToken.value = baseLevel + depth;
                                        Callback readObserver = snapshot.readObserver();
                                        if (readObserver != null) {
                                            readObserver.invoke(dependency);
                                        }
                                    }
                                    slots >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // The caller's level is restored once every dependency has been replayed.
                    currentToken.value = baseLevel;
                } finally {
                    Object[] finishing = observers.items;
                    int finishingLength = observers.size;
                    for (int index = 0; index < finishingLength; index++) {
                        ((CounterRef) finishing[index]).done();
                    }
                }
            }
            return candidate;
        }
        // The candidate is stale, so the value is recomputed and its dependencies are collected
        // afresh into a new map.
        DependencyMap dependencies = new DependencyMap();
        ThreadLocalRef nesting = DerivedStateObservers.nestingLevel;
        IntHolder currentToken = (IntHolder) nesting.get();
        if (currentToken == null) {
            currentToken = new IntHolder();
            nesting.set(currentToken);
        }
        int baseLevel = currentToken.value;
        ObserverVector observers = DerivedStateObservers.observers();
        Object[] objArr = observers.items;
        int length = observers.size;
        for (int index = 0; index < length; index++) {
            ((CounterRef) objArr[index]).start();
        }
        // Reads made inside the calculation run one level deeper than the caller; a top-level read
        // at base 0 runs the calculation at level 1.
        int nextLevel = baseLevel + 1;
        Object value;
        try {
            currentToken.value = nextLevel;
            // The recorder acts as read observer while `calculation` runs, collecting every state
            // read into `dependencies` keyed by state, with depths measured from `baseLevel`.
            value = SnapshotObservation.observe(
                    new DependencyRecorder(this, currentToken, dependencies, baseLevel),
                    calculation
            );
            currentToken.value = baseLevel;
        } finally {
            Object[] objects = observers.items;
            int finishingLength = observers.size;
            for (int index = 0; index < finishingLength; index++) {
                ((CounterRef) objects[index]).done();
            }
        }
        Object lock = SnapshotKt.lock;
        synchronized (lock) {
            Snapshot snapshot2 = SnapshotKt.currentSnapshot();
            Object previous = candidate.result;
            EqualityPredicate policy;
            // When a previous result exists and the policy calls the new value equivalent, the
            // existing record is kept: only its dependencies and hash are refreshed, and `result`
            // stays the candidate.
            if (previous != DerivedRecord.UNSET && (policy = this.policy) != null && policy.equivalent(value, previous)) {
                candidate.dependencies = dependencies;
                candidate.resultHash = candidate.readableHash(this, snapshot2);
            } else {
                DerivedRecord head = this.firstRecord;
                SnapshotRecord writable;
                // This re-enters the monitor already held above, which Java allows because
                // monitors are reentrant.
                synchronized (lock) {
                    // The new writable record copies the head, then is stamped with the id of the
                    // snapshot current under the lock before the new value is stored.
                    writable = SnapshotKt.newWritableRecord(head, this);
                    writable.assign(head);
                    writable.snapshotId = snapshot2.id();
                }
                result = (DerivedRecord) writable;
                result.dependencies = dependencies;
                result.resultHash = result.readableHash(this, snapshot2);
                result.result = value;
            }
        }
        IntHolder finalToken = (IntHolder) DerivedStateObservers.nestingLevel.get();
        // Only the outermost calculation, back at level 0, tells the snapshot it has initialized
        // and records the snapshot id and write count that later validity checks compare against.
        if (finalToken != null && finalToken.value == 0) {
            SnapshotKt.currentSnapshot().notifyInitialized();
            synchronized (lock) {
                Snapshot snapshot3 = SnapshotKt.currentSnapshot();
                result.validSnapshotId = snapshot3.id();
                result.validSnapshotWriteCount = snapshot3.writeCount();
            }
            return result;
        }
        return result;
    }

    /**
     * Unlike `getValue`, no read is reported and no dependency reads are forced, so a record that
     * is still valid is returned without notifying any observer.
     */
    public final DerivedRecord recalculate() {
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        return resolveRecord(
                (DerivedRecord) SnapshotKt.readable(firstRecord, snapshot), snapshot, false, calculation
        );
    }

    @Override
    public final String toString() {
        SnapshotKt.current(firstRecord);
        DerivedRecord current = (DerivedRecord) SnapshotKt.current(firstRecord);
        // Nothing is computed for display: an invalid current record prints a placeholder instead
        // of triggering `calculation`.
        Object value = current.isValid(this, SnapshotKt.currentSnapshot())
                ? String.valueOf(current.result)
                : "<Not calculated>";
        return ("DerivedState(value=" + value + ")@" + hashCode());
    }
}
