/*
 * Orders objects by kind. Kinds 25 and 26 (FrameDiskCache's failure markers and frames) put files
 * oldest modification time first, so trimming deletes the least recently used ones.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class ProfileComparator implements Comparator {
    public final byte kind;

    public ProfileComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            default:
                return Long.compare(((File) a).lastModified(), ((File) b).lastModified());
        }
    }
}
