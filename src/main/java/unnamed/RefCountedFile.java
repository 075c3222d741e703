/*
 * Shares one RandomAccessFile among several ew1 streams. A counter held under a ReentrantLock
 * tracks them, and the file's own operations run while holding this object's monitor.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class RefCountedFile implements Closeable {
    public final RandomAccessFile file;
    public final ReentrantLock lock = new ReentrantLock();
    public int refCount;
    public boolean closed;

    public RefCountedFile(RandomAccessFile raf) {
        this.file = raf;
    }

    public final ew1 open(long initialPos) {
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
            // Once close has run, open is refused. The count rises before the ew1 is created.
            refCount++;
        } finally {
            lock.unlock();
        }
        return new ew1(this, initialPos);
    }

    @Override
    public final void close() {
        try {
            lock.lock();
            try {
                // A second close call returns here without doing anything.
                if (closed) return;
                closed = true;
                // While streams are still counted, close only sets the closed flag and leaves the
                // RandomAccessFile open.
                if (refCount != 0) return;
            } finally {
                lock.unlock();
            }
            // Only close when no open streams remain, then synchronize with other file access.
            synchronized (this) {
                file.close();
            }
        } catch (IOException e) {
            // The IOException is rethrown unchanged through sneakyThrow, even though close
            // declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    public final long size() throws IOException {
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
        } finally {
            lock.unlock();
        }
        // The length is read under the monitor, not the lock, so it cannot run at the same time as
        // the file.close in close.
        synchronized (this) {
            return file.length();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
