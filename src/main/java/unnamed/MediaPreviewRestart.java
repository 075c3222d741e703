/*
 * Recomposes AddressCardKt.MediaPreview (kind 0) with the arguments of the pass that ended, the
 * changed flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaPreviewRestart implements Function2 {
    public final byte kind;
    public final int changed;
    public final String url;
    public final String key;
    public final boolean showMedia;

    /**
     * All fields are final and set only here, so each restart replays the same url, key and
     * showMedia value.
     */
    public MediaPreviewRestart(byte kind, int changed, String url, String key, boolean showMedia) {
        this.kind = kind;
        this.changed = changed;
        this.url = url;
        this.key = key;
        this.showMedia = showMedia;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Any kind other than 0 throws IllegalArgumentException naming the kind instead of
        // recomposing.
        if (kind != 0) {
            throw new IllegalArgumentException("MediaPreviewRestart kind " + kind);
        }
        // Only the first argument is read, cast to Composer; the second is ignored, and
        // updateChangedFlags receives changed with its lowest bit set.
        AddressCardKt.MediaPreview(url, key, showMedia, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
