/*
 * A mutable java.util.List backed by snapshot state. Each read resolves the record visible to the
 * current snapshot and answers from that record's immutable PersistentList. Each write builds a
 * new PersistentList and stores it in a writable record. Most mutators share one optimistic loop:
 * capture modificationCount and value under Closer.SYNC_LOCK, compute the new list with no lock
 * held, then commit under SnapshotKt.SNAPSHOT_LOCK and repeat if the commit is refused. Instances
 * can also be written to a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ParcelableSnapshotStateList implements Parcelable, StateObject, List, RandomAccess, ListMarker {
    /**
     * Head of a linked chain of StateRecords. Only the constructor and prependStateRecord assign
     * it, and it is never null after construction.
     */
    public StateRecord stateRecord;
    public static final Parcelable.Creator<ParcelableSnapshotStateList> CREATOR = new ParcelCreator((byte) 0);

    public ParcelableSnapshotStateList() {
        // Starts from the shared empty persistent list, so a new instance holds no elements.
        this(ArrayPersistentList.EMPTY);
    }

    public ParcelableSnapshotStateList(PersistentList persistentList) {
        Snapshot currentSnapshot;
        // The first record is tagged with the current snapshot's id. Outside a read-only snapshot,
        // a second record tagged 1L is chained behind it and holds the same initial list.
        currentSnapshot = SnapshotKt.currentSnapshot();
        StateRecord stateRecord = new StateRecord(currentSnapshot.getId(), persistentList);
        if (!(currentSnapshot instanceof ReadonlySnapshot)) {
            stateRecord.next = new StateRecord(1L, persistentList);
        }
        this.stateRecord = stateRecord;
    }

    @Override // unnamed.StateObject
    public final StateObjectLink getStateRecord() {
        return this.stateRecord;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // unnamed.StateObject
    public final void prependStateRecord(StateObjectLink stateObjectLink) {
        // The incoming link must be a StateRecord or the cast throws. It becomes the new head and
        // keeps the previous head as its successor, so older records stay reachable.
        stateObjectLink.next = this.stateRecord;
        this.stateRecord = (StateRecord) stateObjectLink;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean add(Object obj) {
        boolean writeRecord;
        // retry until the record is written without a concurrent modification
        do {
            int i;
            PersistentList persistentList;
            // modificationCount and value are read together under SYNC_LOCK so that both come from
            // the same state of the record. The count is what the later commit is checked against.
            synchronized (Closer.SYNC_LOCK) {
                StateRecord stateRecord = this.stateRecord;
                stateRecord.getClass();
                StateRecord stateRecord2 = (StateRecord) SnapshotKt.readable(stateRecord);
                i = stateRecord2.modificationCount;
                persistentList = stateRecord2.value;
            }
            persistentList.getClass();
            PersistentList add = persistentList.append(obj);
            // If appending leaves the list equal to the old one, nothing is written, false is
            // returned, and no snapshot is opened.
            if (add.equals(persistentList)) {
                return false;
            }
            StateRecord stateRecord3 = this.stateRecord;
            stateRecord3.getClass();
            Snapshot currentSnapshot;
            // The new list goes into the current snapshot's writable record only if writeRecord
            // accepts the captured count. For example, if another thread commits between the read
            // above and this point, writeRecord returns false and the append is recomputed from
            // the fresh list.
            synchronized (SnapshotKt.SNAPSHOT_LOCK) {
                currentSnapshot = SnapshotKt.currentSnapshot();
                StateRecord stateRecord4 = (StateRecord) SnapshotKt.writable(stateRecord3, this, currentSnapshot);
                writeRecord = Closer.writeRecord(stateRecord4, i, add, true);
            }
            // releaseSnapshot runs after SNAPSHOT_LOCK is released, on every pass, including
            // passes whose commit failed.
            SnapshotKt.releaseSnapshot(currentSnapshot, this);
        } while (!writeRecord);
        return true;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean addAll(Collection collection) {
        boolean writeRecord;
        do {
            int i;
            PersistentList persistentList;
            synchronized (Closer.SYNC_LOCK) {
                StateRecord stateRecord = this.stateRecord;
                stateRecord.getClass();
                StateRecord stateRecord2 = (StateRecord) SnapshotKt.readable(stateRecord);
                i = stateRecord2.modificationCount;
                persistentList = stateRecord2.value;
            }
            persistentList.getClass();
            PersistentList addAll = persistentList.appendAll(collection);
            if (NullSafeStrings.equal(addAll, persistentList)) {
                return false;
            }
            StateRecord stateRecord3 = this.stateRecord;
            stateRecord3.getClass();
            Snapshot currentSnapshot;
            synchronized (SnapshotKt.SNAPSHOT_LOCK) {
                currentSnapshot = SnapshotKt.currentSnapshot();
                StateRecord stateRecord4 = (StateRecord) SnapshotKt.writable(stateRecord3, this, currentSnapshot);
                writeRecord = Closer.writeRecord(stateRecord4, i, addAll, true);
            }
            SnapshotKt.releaseSnapshot(currentSnapshot, this);
        } while (!writeRecord);
        return true;
    }

    @Override // java.util.List, java.util.Collection
    public final void clear() {
        Snapshot currentSnapshot;
        StateRecord stateRecord = this.stateRecord;
        stateRecord.getClass();
        synchronized (SnapshotKt.SNAPSHOT_LOCK) {
            currentSnapshot = SnapshotKt.currentSnapshot();
            StateRecord stateRecord2 = (StateRecord) SnapshotKt.writable(stateRecord, this, currentSnapshot);
            synchronized (Closer.SYNC_LOCK) {
                stateRecord2.value = ArrayPersistentList.EMPTY;
                stateRecord2.modificationCount++;
                stateRecord2.version++;
            }
        }
        SnapshotKt.releaseSnapshot(currentSnapshot, this);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        // These reads go through Closer.readableRecord and take no lock here. Each call sees the
        // value visible in the current snapshot, so two calls can observe different values if a
        // write commits between them.
        return Closer.readableRecord(this).value.contains(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean containsAll(Collection collection) {
        return Closer.readableRecord(this).value.containsAll(collection);
    }

    @Override // java.util.List
    public final boolean retainAll(Collection collection) {
        // Delegates to the shared Closer.updateWith helper with CollectionPredicate variant 2.
        // removeAll instead runs its own loop with variant 0.
        return Closer.updateWith(this, new CollectionPredicate(collection, (byte) 2));
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        boolean writeRecord;
        // The old element is read once, before the loop. That first read is what gets returned,
        // even when the loop retries.
        Object obj2 = get(i);
        do {
            int i2;
            PersistentList persistentList;
            synchronized (Closer.SYNC_LOCK) {
                StateRecord stateRecord = this.stateRecord;
                stateRecord.getClass();
                StateRecord stateRecord2 = (StateRecord) SnapshotKt.readable(stateRecord);
                i2 = stateRecord2.modificationCount;
                persistentList = stateRecord2.value;
            }
            persistentList.getClass();
            PersistentList list = persistentList.set(i, obj);
            if (list.equals(persistentList)) {
                return obj2;
            }
            StateRecord stateRecord3 = this.stateRecord;
            stateRecord3.getClass();
            Snapshot currentSnapshot;
            synchronized (SnapshotKt.SNAPSHOT_LOCK) {
                currentSnapshot = SnapshotKt.currentSnapshot();
                StateRecord stateRecord4 = (StateRecord) SnapshotKt.writable(stateRecord3, this, currentSnapshot);
                // This is the only mutator here that passes false as the last argument of
                // writeRecord. The others pass true.
                writeRecord = Closer.writeRecord(stateRecord4, i2, list, false);
            }
            SnapshotKt.releaseSnapshot(currentSnapshot, this);
        } while (!writeRecord);
        return obj2;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return Closer.readableRecord(this).value.getSize();
    }

    @Override // java.util.List, java.util.Collection
    public final Object[] toArray() {
        return BaseUpdater.toArray(this);
    }

    @Override // java.util.List, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        return BaseUpdater.toArrayTyped(this, objArr);
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        // Bounds are checked against the size at the moment of the call. For example, subList(0,
        // size()) passes, while subList(2, 1) and subList(-1, 0) reach Require.fail. The SubList
        // is given this list itself.
        if (i < 0 || i > i2 || i2 > size()) {
            Require.fail("fromIndex or toIndex are out of bounds");
        }
        return new SubList(this, i, i2);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Takes a single readable value so that the count and the elements agree. The layout is
        // the element count followed by each element via Parcel.writeValue; for example, [a, b]
        // writes 2, a, b.
        PersistentList persistentList = Closer.readableRecord(this).value;
        int size = persistentList.getSize();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            parcel.writeValue(persistentList.get(i2));
        }
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        // Inserts at index i through Closer.updateWith instead of an inline loop.
        return Closer.updateWith(this, new AddAllOperation(i, collection));
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        boolean writeRecord;
        do {
            int i2;
            PersistentList persistentList;
            synchronized (Closer.SYNC_LOCK) {
                StateRecord stateRecord = this.stateRecord;
                stateRecord.getClass();
                StateRecord stateRecord2 = (StateRecord) SnapshotKt.readable(stateRecord);
                i2 = stateRecord2.modificationCount;
                persistentList = stateRecord2.value;
            }
            persistentList.getClass();
            // If insert yields an equal list, the method returns without writing.
            PersistentList list = persistentList.insert(i, obj);
            if (list.equals(persistentList)) {
                return;
            }
            StateRecord stateRecord3 = this.stateRecord;
            stateRecord3.getClass();
            Snapshot currentSnapshot;
            synchronized (SnapshotKt.SNAPSHOT_LOCK) {
                currentSnapshot = SnapshotKt.currentSnapshot();
                StateRecord stateRecord4 = (StateRecord) SnapshotKt.writable(stateRecord3, this, currentSnapshot);
                writeRecord = Closer.writeRecord(stateRecord4, i2, list, true);
            }
            SnapshotKt.releaseSnapshot(currentSnapshot, this);
        } while (!writeRecord);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        boolean writeRecord;
        // The element at i is read before any write and returned, as in set.
        Object obj = get(i);
        do {
            int i2;
            PersistentList persistentList;
            synchronized (Closer.SYNC_LOCK) {
                StateRecord stateRecord = this.stateRecord;
                stateRecord.getClass();
                StateRecord stateRecord2 = (StateRecord) SnapshotKt.readable(stateRecord);
                i2 = stateRecord2.modificationCount;
                persistentList = stateRecord2.value;
            }
            persistentList.getClass();
            PersistentList list = persistentList.removeAt(i);
            if (list.equals(persistentList)) {
                return obj;
            }
            StateRecord stateRecord3 = this.stateRecord;
            stateRecord3.getClass();
            Snapshot currentSnapshot;
            synchronized (SnapshotKt.SNAPSHOT_LOCK) {
                currentSnapshot = SnapshotKt.currentSnapshot();
                StateRecord stateRecord4 = (StateRecord) SnapshotKt.writable(stateRecord3, this, currentSnapshot);
                writeRecord = Closer.writeRecord(stateRecord4, i2, list, true);
            }
            SnapshotKt.releaseSnapshot(currentSnapshot, this);
        } while (!writeRecord);
        return obj;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean remove(Object obj) {
        boolean writeRecord;
        do {
            boolean writeRecord2;
            int i;
            PersistentList persistentList;
            synchronized (Closer.SYNC_LOCK) {
                StateRecord stateRecord = this.stateRecord;
                stateRecord.getClass();
                StateRecord stateRecord2 = (StateRecord) SnapshotKt.readable(stateRecord);
                i = stateRecord2.modificationCount;
                persistentList = stateRecord2.value;
            }
            persistentList.getClass();
            // Only the first match is removed. For example, [a, b, a] minus a gives [b, a]. If
            // indexOf returns -1, the original list is reused, the comparison finds it equal, and
            // false is returned.
            int indexOf = persistentList.indexOf(obj);
            PersistentList removeAt = indexOf != -1 ? persistentList.removeAt(indexOf) : persistentList;
            if (removeAt.equals(persistentList)) {
                return false;
            }
            StateRecord stateRecord3 = this.stateRecord;
            stateRecord3.getClass();
            Snapshot currentSnapshot;
            synchronized (SnapshotKt.SNAPSHOT_LOCK) {
                currentSnapshot = SnapshotKt.currentSnapshot();
                StateRecord stateRecord4 = (StateRecord) SnapshotKt.writable(stateRecord3, this, currentSnapshot);
                writeRecord2 = Closer.writeRecord(stateRecord4, i, removeAt, true);
            }
            SnapshotKt.releaseSnapshot(currentSnapshot, this);
            writeRecord = writeRecord2;
        } while (!writeRecord);
        return true;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean removeAll(Collection collection) {
        boolean writeRecord;
        do {
            int i;
            PersistentList persistentList;
            synchronized (Closer.SYNC_LOCK) {
                StateRecord stateRecord = this.stateRecord;
                stateRecord.getClass();
                StateRecord stateRecord2 = (StateRecord) SnapshotKt.readable(stateRecord);
                i = stateRecord2.modificationCount;
                persistentList = stateRecord2.value;
            }
            persistentList.getClass();
            // Removes every element that CollectionPredicate variant 0 accepts. If nothing is
            // removed, the result equals the old list and the method returns false without
            // writing.
            PersistentList removeAll = persistentList.removeIf(new CollectionPredicate(collection, (byte) 0));
            if (NullSafeStrings.equal(removeAll, persistentList)) {
                return false;
            }
            StateRecord stateRecord3 = this.stateRecord;
            stateRecord3.getClass();
            Snapshot currentSnapshot;
            synchronized (SnapshotKt.SNAPSHOT_LOCK) {
                currentSnapshot = SnapshotKt.currentSnapshot();
                StateRecord stateRecord4 = (StateRecord) SnapshotKt.writable(stateRecord3, this, currentSnapshot);
                writeRecord = Closer.writeRecord(stateRecord4, i, removeAll, true);
            }
            SnapshotKt.releaseSnapshot(currentSnapshot, this);
        } while (!writeRecord);
        return true;
    }

    @Override // java.util.List
    public final Object get(int i) {
        return Closer.readableRecord(this).value.get(i);
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        return Closer.readableRecord(this).value.indexOf(obj);
    }

    @Override // java.util.List, java.util.Collection
    public final boolean isEmpty() {
        return Closer.readableRecord(this).value.isEmpty();
    }

    @Override // java.util.List, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        // Iteration is a StateListIterator starting at index 0.
        return listIterator();
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        return Closer.readableRecord(this).value.lastIndexOf(obj);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return new StateListIterator(this, 0);
    }

    /**
     * Not a List override. It clears builder.subList(i, i2) and builds a new list. An empty range
     * such as (3, 3) builds an equal list, so nothing is written.
     */
    public final void removeRange(int i, int i2) {
        boolean writeRecord;
        do {
            int i3;
            PersistentList persistentList;
            synchronized (Closer.SYNC_LOCK) {
                StateRecord stateRecord = this.stateRecord;
                stateRecord.getClass();
                StateRecord stateRecord2 = (StateRecord) SnapshotKt.readable(stateRecord);
                i3 = stateRecord2.modificationCount;
                persistentList = stateRecord2.value;
            }
            persistentList.getClass();
            PersistentListBuilder builder = persistentList.builder();
            builder.subList(i, i2).clear();
            PersistentList build = builder.build();
            if (NullSafeStrings.equal(build, persistentList)) {
                return;
            }
            StateRecord stateRecord3 = this.stateRecord;
            stateRecord3.getClass();
            Snapshot currentSnapshot;
            synchronized (SnapshotKt.SNAPSHOT_LOCK) {
                currentSnapshot = SnapshotKt.currentSnapshot();
                StateRecord stateRecord4 = (StateRecord) SnapshotKt.writable(stateRecord3, this, currentSnapshot);
                writeRecord = Closer.writeRecord(stateRecord4, i3, build, true);
            }
            SnapshotKt.releaseSnapshot(currentSnapshot, this);
        } while (!writeRecord);
    }

    @Override
    public final String toString() {
        StateRecord stateRecord = this.stateRecord;
        stateRecord.getClass();
        // Reads through SnapshotKt.readable directly rather than Closer.readableRecord, under no
        // lock.
        PersistentList persistentList = ((StateRecord) SnapshotKt.readable(stateRecord)).value;
        int hashCode = hashCode();
        return "SnapshotStateList(value=" + persistentList + ")@" + hashCode;
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        return new StateListIterator(this, i);
    }
}
