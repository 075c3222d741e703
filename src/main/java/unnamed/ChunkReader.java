/*
 * Holds a stream reader, timestamp adjuster, a small bit buffer and ready, eof and closed flags.
 */
package unnamed;

public final class ChunkReader {
    public final BitReader buffer;
    public final ElementaryStreamReader source;
    public final TimestampAdjuster sink;
    public boolean ready;
    public boolean eof;
    public boolean closed;

    public ChunkReader(ElementaryStreamReader source, TimestampAdjuster sink) {
        this.source = source;
        this.sink = sink;
        // Backed by a fresh 64-byte array per instance.
        this.buffer = new BitReader(new byte[64], 64);
    }
}
