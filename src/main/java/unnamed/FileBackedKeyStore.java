/*
 * Reads and writes stored keys for an npub on the IO dispatcher. Each call wraps a suspending
 * action in withContext, so callers suspend instead of blocking their thread. The actions receive
 * this store, giving them access to the directory and the concurrent key set.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class FileBackedKeyStore implements KeyStore {
    public static final KeyStoreCompanion Companion = new KeyStoreCompanion();
    public final ConcurrentHashMap.KeySetView keys;
    public final File directory;
    public final CoroutineDispatcher dispatcher;

    public FileBackedKeyStore(File directory) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        ioDispatcher.getClass();
        this.directory = directory;
        this.dispatcher = ioDispatcher;
        // A concurrent key set lets coroutines running on different IO threads add and look up
        // entries at the same time.
        ConcurrentHashMap.KeySetView newKeySet = ConcurrentHashMap.newKeySet();
        newKeySet.getClass();
        this.keys = newKeySet;
    }

    @Override
    public final Object read(String npub, Continuation continuation) {
        ReadKeyAction action = new ReadKeyAction(this, npub, null, (byte) 0);
        // Returns the action's result, or the suspension marker if the work has not finished yet.
        return BuildersKt.withContext(this.dispatcher, action, continuation);
    }

    @Override
    public final Object write(Continuation continuation, String npub, List chars) {
        SuspendTaskRunner action = new SuspendTaskRunner(this, npub, chars, null, (byte) 5);
        Object result = BuildersKt.withContext(this.dispatcher, action, continuation);
        Object i = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When suspended, the marker is passed through so the caller resumes later; otherwise the
        // action's result is dropped and Unit returned.
        if (result == i) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
