package unnamed;

import com.melneno.nostr.repo.OwnListsJson;

import java.io.File;
import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlinx.serialization.json.Json;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body bound to one store and pubkey. The kind picks one of two file operations, and
 * create passes the same kind on, so a copy never switches branch.
 */
public final class OwnListsTask extends SuspendLambda implements Function2 {
    // 0: drops the account's key and loads its own lists; otherwise adds the key and deletes its list files
    public final byte kind;
    public final FileBackedKeyStore store;
    public final String pubkey;

    public OwnListsTask(FileBackedKeyStore store, String pubkey, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.store = store;
        this.pubkey = pubkey;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte kind = this.kind;
        String pubkey = this.pubkey;
        FileBackedKeyStore store = this.store;
        switch (kind) {
            case 0:
                return new OwnListsTask(store, pubkey, continuation, (byte) 0);
            default:
                return new OwnListsTask(store, pubkey, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation cont = (Continuation) continuation;
        switch (kind) {
            case 0:
                // Each call builds a fresh instance for the given continuation and runs it with
                // unit, so no state carries over between invocations.
                return ((OwnListsTask) create(coroutineScope, cont)).invokeSuspend(unit);
            default:
                return ((OwnListsTask) create(coroutineScope, cont)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Object value = null;
        String pubkey = this.pubkey;
        FileBackedKeyStore store = this.store;
        switch (kind) {
            case 0:
                {
                    ResultKt.throwOnFailure(result);
                    store.keys.remove(pubkey);
                    // The lists sit in own-lists.json inside the account's folder under the
                    // store's directory.
                    File file = new File(Flows.l(store.directory, pubkey), "own-lists.json");
                    try {
                        if (file.exists()) {
                            Json json = OwnListsJson.json;
                            value = OwnListsJson.decode(FilesKt.readText(file, kotlin.text.Charsets.UTF_8));
                        }
                    } catch (CancellationException e) {
                        throw e;
                    } catch (Exception e) {
                        // an unreadable or malformed file counts as no lists
                    }
                    // Null when the file is absent or could not be read.
                    return value;
                }
            default:
                {
                    ResultKt.throwOnFailure(result);
                    store.keys.add(pubkey);
                    File file = new File(Flows.l(store.directory, pubkey), "own-lists.json");
                    // The result of delete is ignored, so a missing file is not an error.
                    file.delete();
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        // Files the filter matches next to own-lists.json are deleted as well.
                        // listFiles returns null when the folder can't be listed, and then the
                        // result stays null.
                        File[] files = parentFile.listFiles(new OwnListFileFilter(file));
                        if (files != null) {
                            for (File sibling : files) {
                                sibling.delete();
                            }
                            value = Unit.INSTANCE;
                        }
                    }
                    return value;
                }
        }
    }
}
