/*
 * Base for messages read from a CodedReader and written to a CodedWriter.
 */
package unnamed;

public abstract class ProtoMessage {
    protected int memoizedHashCode;

    public abstract int readFrom(CodedReader codedReader);

    public abstract void writeTo(CodedWriter codedWriter);
}
