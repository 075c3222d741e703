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
            // Kind 20: settings search matches (rank, item) by rank, best first.
            case 20:
                return Integer.compare(((Number) ((EventPair) a).first).intValue(), ((Number) ((EventPair) b).first).intValue());
            default:
                return Long.compare(((File) a).lastModified(), ((File) b).lastModified());
        }
    }
}
