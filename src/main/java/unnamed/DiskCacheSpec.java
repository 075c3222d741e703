/*
 * The size and place of coil's disk cache as ResourceSupplier kind 27 works them out: the largest
 * size in bytes, the file system and the cache directory.
 */
package unnamed;

import okio.FileSystem;
import okio.Path;

public final class DiskCacheSpec {

    public final long maxSize;
    public final FileSystem fileSystem;
    public final Path directory;

    public DiskCacheSpec(long maxSize, FileSystem fileSystem, Path directory) {
        this.maxSize = maxSize;
        this.fileSystem = fileSystem;
        this.directory = directory;
    }

    @Override
    public String toString() {
        return "DiskCacheSpec(maxSize=" + maxSize + ", directory=" + directory + ")";
    }
}
