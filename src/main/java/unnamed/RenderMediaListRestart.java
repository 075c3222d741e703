/*
 * The restart of NoteMediaComposables.renderMediaList: it draws the list again with the arguments
 * it was stored with. Kind 1 is stored by the single-item path, kind 2 by the grid and skipped
 * paths; both redraw the same way.
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Holds every argument of one renderMediaList call so the Compose runtime can call invoke with a
 * fresh Composer and draw the list again; the fields are final, so each restart repeats the
 * arguments exactly as they were first given.
 */
public final class RenderMediaListRestart implements Function2 {
    public final List<NoteMedia> medias;
    public final String noteId;
    public final boolean isBlurred;
    public final boolean isBlurredOrLoadPending;
    public final boolean clickEnabled;
    public final Function1 onMediaTap;
    public final Function1 onMediaLongPress;
    public final float maxGridHeightDp;
    /**
     * The caller's changed-flags mask from the call that stored this restart; invoke passes it on
     * with its lowest bit set.
     */
    public final int changed;
    public final byte kind;

    public RenderMediaListRestart(List<NoteMedia> medias, String noteId, boolean isBlurred, boolean isBlurredOrLoadPending, boolean clickEnabled, Function1 onMediaTap, Function1 onMediaLongPress, float maxGridHeightDp, int changed, byte kind) {
        this.medias = medias;
        this.noteId = noteId;
        this.isBlurred = isBlurred;
        this.isBlurredOrLoadPending = isBlurredOrLoadPending;
        this.clickEnabled = clickEnabled;
        this.onMediaTap = onMediaTap;
        this.onMediaLongPress = onMediaLongPress;
        this.maxGridHeightDp = maxGridHeightDp;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing 1 into changed sets the force bit before updateChangedFlags adjusts the mask, so
        // renderMediaList draws again instead of skipping because its arguments look unchanged.
        NoteMediaComposables.renderMediaList(this.medias, this.noteId, this.isBlurred, this.isBlurredOrLoadPending, this.clickEnabled, this.onMediaTap, this.onMediaLongPress, this.maxGridHeightDp, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
