/*
 * Keeps an int in a chain of snapshot-versioned records, reading through Snapshots.readable,
 * writing through a writable record obtained under Snapshots.lock, and parcelling only the current
 * value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableIntState extends StateHolderBase implements Parcelable, TrackedState, LazyState, WritableState {
	public IntStateRecord state;

	public ParcelableIntState(int value) {
		StateSnapshot snapshot = Snapshots.currentSnapshot();
		// The first record carries the current snapshot's id; outside the root snapshot a second
		// record with id 1 and the same value is chained behind it.
		IntStateRecord record = new IntStateRecord(snapshot.getId(), value);
		if (!(snapshot instanceof RootSnapshot)) {
			record.next = new IntStateRecord(1L, value);
		}
		state = record;
	}

	@Override public final VersionedRecord getFirstStateRecord() { return state; }
	@Override public final VersionedRecord mergeRecords(VersionedRecord previous, VersionedRecord current, VersionedRecord applied) {
		// Keeps the current record when both sides hold the same int, for example 3 and 3;
		// differing values return null.
		return ((IntStateRecord)current).value == ((IntStateRecord)applied).value ? current : null;
	}
	@Override public final MutationPolicy getPolicy() { return VariantDispatcher.ZERO; }
	@Override public final void prependStateRecord(VersionedRecord value) { state = (IntStateRecord)value; }
	@Override public final Object getValue() { return getIntValue(); }
	@Override public final int describeContents() { return 0; }
	@Override public final void setValue(Object value) { setIntValue(((Number)value).intValue()); }
	@Override public final String toString() { return HashUtil.describe(((IntStateRecord) Snapshots.current(state)).value, hashCode(), "MutableIntState(value=", ")@"); }

	public final int getIntValue() {
		return ((IntStateRecord) Snapshots.readable(state, this)).value;
	}

	public final void setIntValue(int value) {
		IntStateRecord state = (IntStateRecord) Snapshots.current(this.state);
		// An unchanged value returns early, so no writable record is made and no write is
		// reported.
		if (state.value != value) {
			IntStateRecord state2 = this.state;
			StateSnapshot snapshotCurrentSnapshot;
			Object lock = Snapshots.lock;
			synchronized (lock) {
				snapshotCurrentSnapshot = Snapshots.currentSnapshot();
				((IntStateRecord) Snapshots.writable(state2, this, snapshotCurrentSnapshot, state)).value = value;
			}
			// The write is reported after the lock is released, against the snapshot captured
			// inside it.
			Snapshots.notifyWrite(snapshotCurrentSnapshot, this);
		}
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		// Only the int goes into the Parcel; the record chain is not written.
		dest.writeInt(getIntValue());
	}

	public static final Parcelable.Creator<ParcelableIntState> CREATOR = new ParcelableIntStateCreator((byte) 8);
}
