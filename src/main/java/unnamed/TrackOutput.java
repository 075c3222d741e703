/*
 * Sink for track data that receives a format, sample bytes and per-sample metadata. appendData
 * forwards to appendBytes with mode 0, sampleData forwards to readData with the same arguments,
 * and onSeek does nothing by default.
 */
package unnamed;

public interface TrackOutput {
    default void appendData(int length, ByteReader reader) {
        appendBytes(reader, length, 0);
    }

    void appendBytes(ByteReader reader, int length, int mode);

    void format(Format format);

    int readData(DataReader input, int length, boolean allowEnd);

    default void onSeek(long time) {
    }

    default int sampleData(DataReader input, int length, boolean allowEnd) {
        return readData(input, length, allowEnd);
    }

    void sampleMetadata(long time, int flags, int size, int offset, SampleMetadata metadata);
}
