/*
 * Picks the files of FrameDiskCache's directory by kind: 0 the ".fail" markers, 1 the stored
 * ".jpg" frames.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class CacheFileFilter implements FileFilter {
    public final byte kind;

    public CacheFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        switch (this.kind) {
            case 0:
                return file.isFile() && file.getName().endsWith(".fail");
            default:
                return file.isFile() && file.getName().endsWith(".jpg");
        }
    }
}
