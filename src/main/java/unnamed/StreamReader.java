/*
 * Declares a byte-source contract with a read position and a separate peek position. It offers
 * full, optional and skipping operations over caller-supplied buffers given by offset and length.
 * The boolean-returning optional variants take a flag that sets how a short read is handled.
 */
package unnamed;

public interface StreamReader extends vz0 {
    void readFullyBuffer(byte[] buffer, int offset, int length);

    boolean peekFullyOptional(byte[] buffer, int offset, int length, boolean optional);

    long getPosition();

    boolean readBooleanFlag(int length, boolean optional);

    boolean readFullyOptional(byte[] buffer, int offset, int length, boolean optional);

    long getLength();

    void skipFully(int length);

    int skip(int length);

    long getPeekPosition();

    int read(byte[] buffer, int offset, int length);

    void readFully(byte[] buffer, int offset, int length);

    void resetPeekPosition();

    void advancePeekPosition(int length);

    boolean peekBooleanFlag(int length, boolean optional);
}
