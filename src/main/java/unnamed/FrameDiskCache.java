/*
 * Keeps encoded frames as files in one directory, named from a key through
 * CacheKeyHelper.toFileKey with a .jpg suffix, plus empty .fail marker files for keys that failed.
 * storeFrame writes through a temporary file and then calls trimToLimit to cap total size,
 * markFailed caps the number of listed files at 2000, and getCachedFile returns a hit and
 * refreshes its modification time. Every timestamp comes from the clock field. storeFrame and
 * markFailed are synchronized on the instance.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.io.CloseableKt;

public final class FrameDiskCache {
    public static final CacheKeyHelper Companion = new CacheKeyHelper();

    /**
     * Source of every timestamp written with setLastModified; the constructor always sets it to
     * SystemClock.INSTANCE.
     */
    public final Function0 clock;

    public final File directory;

    public FrameDiskCache(File directory) {
        SystemClock systemClock = SystemClock.INSTANCE;
        this.directory = directory;
        this.clock = systemClock;
    }

    public final File getCachedFile(String str) {
        // Forces a NullPointerException for a null key before any path is built.
        str.getClass();
        File file = new File(this.directory, CacheKeyHelper.toFileKey(str).concat(".jpg"));
        // Zero-length files count as misses, so a missing or empty .jpg gives null; a hit has its
        // modification time set to now.
        if (file.isFile() && file.length() > 0) {
            file.setLastModified(((Number) this.clock.invoke()).longValue());
            return file;
        }
        return null;
    }

    public final synchronized void markFailed(String str) throws IOException {
        this.directory.mkdirs();
        File file = new File(this.directory, CacheKeyHelper.toFileKey(str).concat(".fail"));
        if (!file.exists()) {
            // The marker holds no content: its existence and modification time are all it records,
            // and marking the same key again only refreshes the time.
            file.createNewFile();
        }
        file.setLastModified(((Number) this.clock.invoke()).longValue());
        File[] listFiles = this.directory.listFiles(new CacheFileFilter((byte) 0));
        if (listFiles != null) {
            List list = ArraysKt.toList(listFiles);
            // beyond 2000 entries, the first ones in sort order are deleted
            if (list.size() > 2000) {
                Iterator it = CollectionsKt.take(CollectionsKt.sortedWith(list, new ProfileComparator((byte) 25)), list.size() - 2000).iterator();
                while (it.hasNext()) {
                    ((File) it.next()).delete();
                }
            }
        }
    }

    public final synchronized File storeFrame(byte[] bArr, String str) {
        try {
            str.getClass();
            this.directory.mkdirs();
            File file = new File(this.directory, CacheKeyHelper.toFileKey(str).concat(".jpg"));
            // Bytes go to name.jpg.tmp first and are renamed into place only after the stream
            // closes, so the .jpg name never points at a partly written file.
            File file2 = new File(this.directory, file.getName() + ".tmp");
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                fileOutputStream.write(bArr);
            } catch (Throwable th) {
                // On a write failure the stream is closed with the failure attached, and the
                // original throwable is rethrown.
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            fileOutputStream.close();
            // If the rename fails, the temporary file is removed and an IOException is raised,
            // which the outer catch rethrows unchecked through sneakyThrow.
            if (!file2.renameTo(file)) {
                file2.delete();
                throw new IOException("could not store the frame");
            }
            file.setLastModified(((Number) this.clock.invoke()).longValue());
            // Trimming runs after the new file is in place and receives it, so the trim never
            // deletes the file just stored.
            trimToLimit(file);
            return file;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // deletes files, other than the given one, until the cache holds at most 16 MiB
    public final void trimToLimit(File file) {
        File[] listFiles = this.directory.listFiles(new CacheFileFilter((byte) 1));
        if (listFiles != null) {
            List list = ArraysKt.toList(listFiles);
            Iterator it = list.iterator();
            long j = 0;
            while (true) {
                boolean hasNext = it.hasNext();
                if (!hasNext) {
                    break;
                } else {
                    // The sizes of all listed files are summed before any file is deleted.
                    j += ((File) it.next()).length();
                }
            }
            for (File file2 : (List<File>) CollectionsKt.sortedWith(list, new ProfileComparator((byte) 26))) {
                if (j <= 16777216) {
                    break;
                }
                if (!Intrinsics.areEqual(file2, file)) {
                    long length = file2.length();
                    // Only a successful delete lowers the total, so a file that cannot be deleted
                    // leaves j unchanged and the loop moves on. Example: a total of 17825792 bytes
                    // (17 MiB) minus a 2 MiB file leaves 15 MiB, under 16777216, so the next pass
                    // breaks.
                    if (file2.delete()) {
                        j -= length;
                    }
                }
            }
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
