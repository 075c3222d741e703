/*
 * Where coil's default disk cache lives (ResourceSupplier kind 27, a bundled copy of coil's
 * singleton disk-cache spec): okio's system file system and the app's cache directory, which on
 * Android is the system temporary directory.
 */
package unnamed;

import okio.FileSystem;
import okio.Path;

public final class DiskCacheDefaults {

    public static final FileSystem fileSystem = FileSystem.SYSTEM;

    public static final Path cacheRoot = FileSystem.SYSTEM_TEMPORARY_DIRECTORY;

    private DiskCacheDefaults() {
    }
}
