/*
 * Writes and scans length-prefixed groups inside a Parcel. Each group starts with two ints, the
 * group's byte length and its key. beginGroup writes zero in place of the length and overwrites it
 * once the next group begins, using the start positions kept in groupStarts. seekKey walks those
 * headers from position toward endPosition, jumping by each stored length. copy hands the same
 * parcel and counters to a nested writer with a deeper indent.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelGroupWriter extends ParcelGroupState {
  public final String prefix;
  public final Parcel parcel;
  public final int startPosition;
  public final int endPosition;
  public int position;
  /**
   * Key of the last header read; -1 before any header has been read.
   */
  public int currentKey = -1;
  public final SparseIntArray groupStarts = new SparseIntArray();
  /**
   * Key of the group whose length is still zero, or -1 when none is open.
   */
  public int openGroup = -1;

  public ParcelGroupWriter(Parcel parcel) {
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new IntCounter(0), new IntCounter(0), new IntCounter(0));
  }

  public ParcelGroupWriter(Parcel parcel, int startPosition, int endPosition, String prefix, IntCounter keyCounter, IntCounter sizeCounter, IntCounter valueCounter) {
    super(keyCounter, sizeCounter, valueCounter);
    this.parcel = parcel;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    this.position = startPosition;
    this.prefix = prefix;
  }

  @Override
  public ParcelGroupWriter copy() {
    Parcel parcel = this.parcel;
    int dataPosition = parcel.dataPosition();
    int position = this.position;
    // If this writer has not advanced, the child keeps the full end; otherwise it ends where this
    // writer stopped.
    int end = position == this.startPosition ? this.endPosition : position;
    String builder = ReplaceGroup.appendIndent(new StringBuilder(), this.prefix, "  ");
    return new ParcelGroupWriter(parcel, dataPosition, end, builder, this.keyCounter, this.sizeCounter, this.valueCounter);
  }

  @Override
  public boolean seekKey(int key) {
    while (this.position < this.endPosition) {
      int current = this.currentKey;
      if (current == key) {
          return true;
      }

      if (String.valueOf(current).compareTo(String.valueOf(key)) > 0) {
        return false;
      }
      int groupPosition = this.position;
      Parcel parcel = this.parcel;
      // Each header is read from its start, length first and key second; adding the length to
      // position reaches the next header.
      parcel.setDataPosition(groupPosition);
      int readInt = parcel.readInt();
      this.currentKey = parcel.readInt();
      this.position += readInt;
    }

    return this.currentKey == key;
  }

  @Override
  public void beginGroup(int key) {
    int previousGroup = this.openGroup;
    SparseIntArray sparseIntArray = this.groupStarts;
    Parcel parcel = this.parcel;
    // Writes the previous group's length as the bytes written since its header, e.g. a header at
    // 40 and data position 72 stores 32. The write position is then restored.
    if (previousGroup >= 0) {
      int groupStart = sparseIntArray.get(previousGroup);
      int dataPosition = parcel.dataPosition();
      parcel.setDataPosition(groupStart);
      parcel.writeInt(dataPosition - groupStart);
      parcel.setDataPosition(dataPosition);
    }
    this.openGroup = key;
    // groupStarts is keyed by group key, so a repeated key overwrites its earlier start.
    sparseIntArray.put(this.openGroup, parcel.dataPosition());
    parcel.writeInt(0);
    parcel.writeInt(key);
  }
}
