/*
 * The restart of NoteMediaComposables.showMediaCover: it draws the cover again with the arguments
 * it was stored with.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Restarts NoteMediaComposables.showMediaCover's composition: it keeps the cover's tag, icon,
 * title, subtitle, tap action and changed flags, and when the runtime invokes it with a composer
 * it draws the cover again with those same arguments.
 */
public final class MediaCoverRestart implements Function2 {
    public final String tag;
    public final ImageVector icon;
    public final String title;
    public final String subtitle;
    public final Function0 onTap;
    /**
     * The changed flags of the call being restarted.
     */
    public final int changed;

    public MediaCoverRestart(String tag, ImageVector icon, String title, String subtitle, Function0 onTap, int changed) {
        this.tag = tag;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.onTap = onTap;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked for null; the flags stored in changed drive the
        // redraw.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 set on the stored flags makes the cover's body run again instead of being skipped.
        NoteMediaComposables.showMediaCover(this.tag, this.icon, this.title, this.subtitle, this.onTap, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
