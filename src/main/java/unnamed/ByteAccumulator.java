/*
 * Collects bytes into a growing buffer, but only while isFilling is set. On overflow the buffer
 * grows to twice the needed size, so repeated appends copy rarely.
 */
package unnamed;

import java.util.Arrays;

public final class ByteAccumulator {
  public static final byte[] NAL_START_CODE = {0, 0, 1};
  public boolean isFilling;
  public int length;
  public int offset;
  public byte oldFlag;
  public byte[] nalData;

  public final void append(byte[] newData, int offset, int limit) {
    if (!this.isFilling) {
      return;
    }
    // limit is exclusive: offset 4 and limit 10 copy six bytes to the current end.
    int readLength = limit - offset;
    byte[] data = this.nalData;
    int length = data.length;
    int currentLength = this.length;
    if (length < currentLength + readLength) {
      // grow to twice the needed size to limit reallocations
      this.nalData = Arrays.copyOf(data, (currentLength + readLength) * 2);
    }
    System.arraycopy(newData, offset, this.nalData, this.length, readLength);
    this.length += readLength;
  }
}
