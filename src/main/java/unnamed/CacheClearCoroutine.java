/*
 * Runs one of two cleanup jobs for a SessionManager, picked by mode. Mode 0 shuts down the
 * manager's HTTP client. Mode 1 closes the resolved client's connection, clears its session cache
 * store, and then deletes the video_frames folder under the app cache directory. Each invoke
 * builds a fresh coroutine with the same mode through create, ignores the HandleProvider argument,
 * runs the body at once and returns Unit; the body contains no suspension point.
 */
package unnamed;

import java.io.File;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.FilesKt;

public final class CacheClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte mode;
    public final SessionManager owner;

    public CacheClearCoroutine(SessionManager sessionManager, Continuation continuation, byte b2) {
        super(2, continuation);
        this.mode = b2;
        this.owner = sessionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte b2 = this.mode;
        SessionManager sessionManager = this.owner;
        switch (b2) {
            case 0:
                return new CacheClearCoroutine(sessionManager, continuation, (byte) 0);
            default:
                return new CacheClearCoroutine(sessionManager, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b2 = this.mode;
        Unit unit = Unit.INSTANCE;
        HandleProvider handleProvider = (HandleProvider) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b2) {
            case 0:
                ((CacheClearCoroutine) create(handleProvider, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((CacheClearCoroutine) create(handleProvider, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // Rethrows when the resume value carries a failure, before any cleanup runs.
                ResultKt.throwOnFailure(obj);
                ListFactory.shutdown(this.owner.httpClient);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                SessionManager sessionManager = this.owner;
                Client2 resolve = ClientResolver.resolve(sessionManager.context);
                // The connection handle is closed before the cache store is touched; either piece
                // may be absent and is then skipped.
                ConnectionHandle handle = resolve.connectionHandle();
                if (handle != null) {
                    handle.close();
                }
                SessionHolder sessionHolder = resolve.sessionHolder();
                if (sessionHolder != null) {
                    CacheStore store = sessionHolder.store;
                    // All store changes happen under the store's lock, so no other holder of that
                    // lock sees a half-cleared store.
                    synchronized (store.lock) {
                        store.clearIndex();
                        // Entries are copied to an array first, so the loop does not iterate the
                        // live map while evicting.
                        CacheItem[] cacheItems = (CacheItem[]) store.entries.values().toArray(new CacheItem[0]);
                        for (CacheItem evict : cacheItems) {
                            store.evict(evict);
                        }
                        // Marked inactive only after every entry has been evicted.
                        store.active = false;
                    }
                }
                // Runs even when the client has no session holder.
                FilesKt.deleteRecursively(new File(sessionManager.context.getCacheDir(), "video_frames"));
                return Unit.INSTANCE;
        }
    }
}
