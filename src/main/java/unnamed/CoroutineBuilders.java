/*
 * Statics R8 merged under CoroutineBuilders in the decompiled composables: placeholderIcon is the
 * icon of a media cover whose media waits for a tap to load (the address card's media preview;
 * Material's Refresh, the icon the note media cover shows there too); stringResourceFormat is
 * Compose's stringResource(id, formatArgs). Not here: launchBuilder (DispatchLambda3, outside the
 * start's loop).
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /** ExternalAppAction kind 6's call: nothing in the tree creates that kind, and what it launches is held nowhere. */
    public static Object launchApp(android.content.Context context, String name) {
        throw new IllegalStateException("ExternalAppAction kind 6 (launchApp " + name + "): no creator in the tree");
    }

    public static ImageVector placeholderIcon() {
        return RefreshKt.getRefresh(Icons.Filled.INSTANCE);
    }

    /** stringResource(id, *formatArgs), read in the composition the composer runs. */
    public static String stringResourceFormat(int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }

    /** The cover icon of a link preview's image that waits for a tap to load (placeholderIcon). */
    public static ImageVector imagePlaceholder() {
        return placeholderIcon();
    }
}
