/*
 * Two-mode suspend task on a store's per-name own-lists.json file. Mode 0 removes the name from
 * activeLists, then reads and decodes the file; mode 1 adds the name, then deletes the file along
 * with the sibling files the filter picks. create copies mode, store and name into a new instance
 * and invoke runs it at once, so every call starts from a fresh state machine.
 */
package unnamed;

import com.melneno.nostr.repo.OwnListsCodec;

import java.io.File;
import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OwnListFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend: 0 reads, and any other value
     * deletes.
     */
    public final byte mode;
    public final OwnListStore store;
    public final String name;

    public OwnListFileTask(OwnListStore ownListStore, String str, Continuation continuation, byte b) {
        super(2, continuation);
        this.mode = b;
        this.store = ownListStore;
        this.name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte b = this.mode;
        OwnListStore ownListStore = this.store;
        String str = this.name;
        switch (b) {
            case 0:
                return new OwnListFileTask(ownListStore, str, continuation, (byte) 0);
            default:
                return new OwnListFileTask(ownListStore, str, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        HandleProvider handleProvider = (HandleProvider) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                return ((OwnListFileTask) create(handleProvider, continuation)).invokeSuspend(unit);
            default:
                return ((OwnListFileTask) create(handleProvider, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.mode;
        Object result = null;
        String str = this.name;
        OwnListStore ownListStore = this.store;
        switch (b) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                // The name leaves activeLists before reading, so it is gone from the set even if
                // the read fails.
                ownListStore.activeLists.remove(str);
                File baseDir = ownListStore.baseDir;
                File file = new File(StringUtilsKt.pathFor(baseDir, str), "own-lists.json");
                try {
                    // A missing file returns null without any decoding.
                    if (file.exists()) {
                        result = OwnListsCodec.decode(FileUtils.readText(file));
                    }
                } catch (CancellationException cause) {
                    // Cancellation is rethrown so the coroutine still stops; only other exceptions
                    // fall through to a null result.
                    throw cause;
                } catch (Exception exc) {
                    // An unreadable file is treated as missing.
                }
                return result;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                // The name is marked active before anything is deleted.
                ownListStore.activeLists.add(str);
                File baseDir = ownListStore.baseDir;
                File file = new File(StringUtilsKt.pathFor(baseDir, str), "own-lists.json");
                // The delete result is not checked, so an already missing file is no error.
                file.delete();
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    // listFiles returns null when the parent cannot be listed, and then the result
                    // stays null; otherwise unit is returned even when no sibling matched.
                    File[] leftovers = parentFile.listFiles(new FileNameFilter(file));
                    if (leftovers != null) {
                        for (File leftover : leftovers) {
                            leftover.delete();
                        }
                        result = Unit.INSTANCE;
                    }
                }
                return result;
            }
        }
    }
}
