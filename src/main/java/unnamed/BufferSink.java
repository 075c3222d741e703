/*
 * Writable byte sink whose write methods return the sink, so calls can be chained. It is also a
 * WritableByteChannel.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferSink extends OutputSink, WritableByteChannel {
   BufferSink writeUtf8(String str);

   BufferSink writeByte(int i);

   BufferSink writeShort(int i);

   BufferSink writeInt(int i);

   BufferSink write(byte[] bytes);

   BufferSink writeLong(long value);

   BufferSink writeSegment(ByteSequence segment);

   @Override
   void flush();
}
