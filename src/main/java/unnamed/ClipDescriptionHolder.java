/*
 * Immutable wrapper that holds one Android ClipDescription exactly as given.
 */
package unnamed;

import android.content.ClipDescription;

public final class ClipDescriptionHolder {
    public final ClipDescription clipDescription;
    public ClipDescriptionHolder(ClipDescription clipDescription) {
        this.clipDescription = clipDescription;
    }
}
