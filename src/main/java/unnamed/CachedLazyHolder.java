/*
 * Keeps the source, mapper and scope given at construction, plus a volatile cached slot that
 * starts null and a lock object fixed for the holder's life.
 */
package unnamed;

public final class CachedLazyHolder {
    public volatile uf1 cached;
    public final b72 mapper;
    public final Object lock = new Object();
    public final vi1 source;
    public final qw0 scope;

    public CachedLazyHolder(vi1 source, b72 mapper, qw0 scope) {
        this.source = source;
        this.mapper = mapper;
        this.scope = scope;
    }
}
