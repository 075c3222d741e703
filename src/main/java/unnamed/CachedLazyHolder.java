/*
 * Keeps the source, mapper and scope given at construction, plus a volatile cached slot that
 * starts null and a lock object fixed for the holder's life.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class CachedLazyHolder {
    public volatile uf1 cached;
    public final Function1 mapper;
    public final Object lock = new Object();
    public final vi1 source;
    public final CoroutineScope scope;

    public CachedLazyHolder(vi1 source, Function1 mapper, CoroutineScope scope) {
        this.source = source;
        this.mapper = mapper;
        this.scope = scope;
    }
}
