/*
 * The restart of NoteMediaComposables.renderMedia: it draws the item again with the arguments it was
 * stored with.
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

/**
 * Keeps every argument of one renderMedia call, including the item's index and its scaling and
 * alignment choices, so the runtime can call invoke with a fresh Composer and draw the item again
 * with the same values.
 */
public final class RenderMediaRestart implements Function2 {
    public final NoteMedia noteMedia;
    public final int index;
    public final String noteId;
    public final Modifier grid;
    public final boolean isBlurred;
    public final boolean isBlurredOrLoadPending;
    public final boolean clickEnabled;
    public final Function1 onMediaTap;
    public final Function1 onMediaLongPress;
    public final ContentScale decodingStrategy;
    public final Alignment alignment;
    public final Function2 onProxyReady;
    /**
     * changed is the caller's changed-flags mask; defaults is the default-arguments mask telling
     * renderMedia which optional parameters took their default values.
     */
    public final int changed;
    public final int defaults;

    public RenderMediaRestart(NoteMedia noteMedia, int index, String noteId, Modifier grid, boolean isBlurred, boolean isBlurredOrLoadPending, boolean clickEnabled, Function1 onMediaTap, Function1 onMediaLongPress, ContentScale decodingStrategy, Alignment alignment, Function2 onProxyReady, int changed, int defaults) {
        this.noteMedia = noteMedia;
        this.index = index;
        this.noteId = noteId;
        this.grid = grid;
        this.isBlurred = isBlurred;
        this.isBlurredOrLoadPending = isBlurredOrLoadPending;
        this.clickEnabled = clickEnabled;
        this.onMediaTap = onMediaTap;
        this.onMediaLongPress = onMediaLongPress;
        this.decodingStrategy = decodingStrategy;
        this.alignment = alignment;
        this.onProxyReady = onProxyReady;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Called by the Compose runtime with the Composer to draw into and an Integer; it returns Unit
     * because the redraw yields no value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // As in the list restart, ORing 1 into changed sets the force bit before
        // updateChangedFlags, so the item draws again even with unchanged arguments; defaults goes
        // through as stored, so parameters left out of the first call keep their default values.
        NoteMediaComposables.renderMedia(this.noteMedia, this.index, this.noteId, this.grid, this.isBlurred, this.isBlurredOrLoadPending, this.clickEnabled, this.onMediaTap, this.onMediaLongPress, this.decodingStrategy, this.alignment, this.onProxyReady, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
