/*
 * A cached lookup read from its file (CoroutineTask2 kind 11): the result, null for a cached miss,
 * and when it was stored.
 */
package unnamed;

public final class CachedLookup {
    public final Object result;
    public final long timestamp;

    public CachedLookup(Object result, long timestamp) {
        this.result = result;
        this.timestamp = timestamp;
    }
}
