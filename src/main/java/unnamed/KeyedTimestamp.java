/*
 * Read-only contract for anything that carries a string key and a long timestamp.
 */
package unnamed;

/** Pair of key string and timestamp. */
public interface KeyedTimestamp {
    public abstract long getTimestamp();
    public abstract String getKey();
}
