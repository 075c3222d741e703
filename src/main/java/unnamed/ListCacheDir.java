/*
 * The folder list caches are kept in (CoroutineTask2 kind 12).
 */
package unnamed;

public final class ListCacheDir {
    public final java.io.File dir;

    public ListCacheDir(java.io.File dir) {
        this.dir = dir;
    }
}
