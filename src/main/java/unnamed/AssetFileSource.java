/*
 * Holds an Android asset file descriptor as a DataSourceBase, keeping the one given to its
 * constructor.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

public final class AssetFileSource extends DataSourceBase {
    public final AssetFileDescriptor descriptor;

    public AssetFileSource(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
