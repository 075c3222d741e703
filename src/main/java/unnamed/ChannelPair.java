/*
 * Holds a WorkItem together with a CacheEntry3; both references are final and set only in the
 * constructor.
 */
package unnamed;

public final class ChannelPair {
    public final WorkItem work;
    public final CacheEntry3 cacheEntry;

    public ChannelPair(WorkItem work, CacheEntry3 cacheEntry) {
        this.work = work;
        this.cacheEntry = cacheEntry;
    }
}
