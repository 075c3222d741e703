/*
 * Creates a PathRegion over a new Path, or throws IllegalStateException with a message.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathUtils {
    public static final PathRegion createPath() {
        return new PathRegion(new Path());
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
