/*
 * A two-argument suspend lambda that puts a key/value pair into a DiskCache's memory cache and
 * writes it to a file. It does so only while the cache's generation still equals the one captured
 * at creation. create copies the captured fields into a new instance bound to the given
 * continuation, and invoke runs that copy's invokeSuspend at once.
 */
package unnamed;

import java.io.File;

public final class DiskCacheWriter extends SuspendLambda implements Function2 {

    public final DiskCache cache;
    public final TimestampedValue value;
    public final File file;
    public final int generation;
    public final String key;

    public DiskCacheWriter(DiskCache cache,
                           int generation,
                           String key,
                           TimestampedValue value,
                           File file,
                           Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        this.generation = generation;
        this.key = key;
        this.value = value;
        this.file = file;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new DiskCacheWriter(cache, generation, key, value, file, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((DiskCacheWriter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.M(obj);
        // Holding the memoryCache lock makes the generation check, the map update and the file
        // write one step for any other code that locks the same map.
        synchronized (cache.memoryCache) {
            // When the generation has moved on, the value is dropped without writing anything.
            if (cache.generation == generation) {
                cache.memoryCache.put(key, value);
                cache.writeEntry(file, key, value);
            }
        }
        return Unit.a;
    }
}
