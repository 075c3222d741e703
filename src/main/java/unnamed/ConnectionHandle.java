/*
 * A connection that can be shut down; shutdown closes it (CollectRequest kind 18 ignores what it
 * throws).
 */
package unnamed;

public interface ConnectionHandle {
    void close() throws Exception;

    static void shutdown(ConnectionHandle handle) throws Exception {
        handle.close();
    }
}
