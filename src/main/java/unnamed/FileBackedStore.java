/*
 * Ties a store to one file, with a shared lenient JSON instance and a dispatcher supplied by the
 * caller. delete2 closes the store and removes its files.
 */
package unnamed;

import java.io.File;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class FileBackedStore {
    public static final StoreCompanion Companion = new StoreCompanion();
    /**
     * Built on first access and shared by all instances. Unknown keys in the JSON are ignored
     * instead of failing decoding.
     */
    public static final Lazy lazy = LazyKt.lazy(() -> JsonKt.Json(Json.Default, builder -> { builder.setIgnoreUnknownKeys(true); return Unit.INSTANCE; }));
    public final File file;
    public final CoroutineDispatcher lock;
    public volatile boolean closed;

    public FileBackedStore(File file, CoroutineDispatcher lock) {
        // Fails fast with a NullPointerException when no dispatcher is given.
        lock.getClass();
        this.file = file;
        this.lock = lock;
    }

    public final void delete2() {
        // The volatile flag is set before anything is deleted, so other threads see the store as
        // closed.
        this.closed = true;
        // Deletion results are ignored, so a file that is already gone causes no error.
        this.file.delete();
        // The temporary sibling file is removed as well
        new File(this.file.getParentFile(), this.file.getName() + ".tmp").delete();
    }
}
