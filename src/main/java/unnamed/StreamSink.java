/*
 * Interface for a stream endpoint that can be read by peek and poll, sent a demand count, written,
 * flushed and closed.
 */
package unnamed;

public interface StreamSink {
  Object peek();

  Object poll();

  void request(long items);

  void write(StreamItem item);

  void flush();

  void close();
}
