/*
 * Coroutine body that either reads or clears an account's own-lists data in a FileBackedKeyStore.
 * Each variant first updates the store's key set, then works on the file own-lists.json in the
 * account's folder. Kind 0 removes the pubkey and decodes that file when it exists. Any other kind
 * adds the pubkey, deletes the file, and deletes the files in the same folder that
 * OwnListFileFilter accepts. create copies the store, pubkey and kind into a new instance, and
 * invoke runs that copy straight away.
 */
package unnamed;

import com.melneno.nostr.repo.OwnListsJson;

import java.io.File;
import java.util.concurrent.CancellationException;

public final class OwnListsTask extends rk5 implements js1 {
    // 0: drops the account's key and loads its own lists; otherwise adds the key and deletes its list files
    public final byte kind;
    public final FileBackedKeyStore store;
    public final String pubkey;

    /**
     * Arity 2 matches the scope and continuation that invoke takes.
     */
    public OwnListsTask(FileBackedKeyStore store, String pubkey, ni0 continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.store = store;
        this.pubkey = pubkey;
    }

    /**
     * Rebuilds the task with the same store, pubkey and kind for each new continuation.
     */
    @Override
    public final ni0 create(Object value, ni0 continuation) {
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

    /**
     * Creates a fresh copy and resumes it with h66, so the current instance is not reused.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        byte kind = this.kind;
        h66 unit = h66.a;
        uk0 coroutineScope = (uk0) scope;
        ni0 cont = (ni0) continuation;
        switch (kind) {
            case 0:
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
                    c91.M(result);
                    // Updates the key set before any file work, so the key is gone even if reading
                    // fails.
                    store.keys.remove(pubkey);
                    // The folder comes from Flows.l applied to the store's directory and the
                    // pubkey.
                    File file = new File(Flows.l(store.directory, pubkey), "own-lists.json");
                    try {
                        if (file.exists()) {
                            ka2 json = OwnListsJson.json;
                            value = OwnListsJson.decode(rj1.N(file));
                        }
                    } catch (CancellationException e) {
                        throw e;
                    } catch (Exception e) {
                        // an unreadable or malformed file counts as no lists
                    }
                    // Returns the decoded lists, or null when the file is missing or decoding
                    // threw.
                    return value;
                }
            default:
                {
                    c91.M(result);
                    store.keys.add(pubkey);
                    File file = new File(Flows.l(store.directory, pubkey), "own-lists.json");
                    // The result of the delete is ignored, so a missing file does not stop the
                    // cleanup.
                    file.delete();
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        // Deletes each file the filter accepts. The results of those deletes are
                        // also ignored.
                        File[] files = parentFile.listFiles(new OwnListFileFilter(file));
                        if (files != null) {
                            for (File sibling : files) {
                                sibling.delete();
                            }
                            // Returns h66 once the listing succeeds. If there is no parent folder
                            // or the listing is null, the result is null.
                            value = h66.a;
                        }
                    }
                    return value;
                }
        }
    }
}
