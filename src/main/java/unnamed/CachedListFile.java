/*
 * A list's cache file (CoroutineTask2 kind 12): the file, and whether it was removed.
 */
package unnamed;

public final class CachedListFile {
    public final java.io.File file;
    public volatile boolean removed;

    public CachedListFile(java.io.File file) {
        this.file = file;
    }
}
