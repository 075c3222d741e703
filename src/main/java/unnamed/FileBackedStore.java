package unnamed;

import java.io.File;

public final class FileBackedStore {
    public static final StoreCompanion Companion = new StoreCompanion();
    public static final EventMapper lazy = Coroutines2.lazyOf(new RustFutureSignal((byte) 23));
    public final File file;
    public final ContextElement lock;
    public volatile boolean closed;

    public FileBackedStore(File file, ContextElement lock) {
        lock.getClass();
        this.file = file;
        this.lock = lock;
    }

    public final void delete2() {
        // Marked closed before the files are removed. Delete results are ignored, so missing files
        // are not an error.
        this.closed = true;
        this.file.delete();
        // The temporary sibling file is removed as well
        new File(this.file.getParentFile(), this.file.getName() + ".tmp").delete();
    }
}
