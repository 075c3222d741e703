/*
 * Composable lambda that forwards a fixed set of note card arguments to ui4.b whenever it is
 * invoked. It stores the theme, the note, seven Clock2 slots, the enabled and elevation settings,
 * a modifier, and three flag values captured at construction. Each call rebuilds the two int flag
 * arguments and returns ec7.a.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;

public final class NoteCardContent implements Function2 {
    public final NoteHolder theme;
    public final Note note;
    public final Function0 leadingSlot;
    public final Function0 trailingSlot;
    public final Function0 bodySlot;
    public final Function0 footerSlot;
    public final Function0 headerSlot;
    public final Function0 actionSlot;
    public final Function0 overlaySlot;
    public final boolean enabled;
    public final float elevation;
    public final Function1 modifier;
    public final int flags;
    public final int extraFlags;
    public final short mask;

    public NoteCardContent(NoteHolder theme, Note note, Function0 leadingSlot, Function0 trailingSlot, Function0 bodySlot, Function0 footerSlot, Function0 headerSlot, Function0 actionSlot, Function0 overlaySlot, boolean enabled, float elevation, Function1 modifier, int i, int i2, int i3) {
        this.theme = theme;
        this.note = note;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.bodySlot = bodySlot;
        this.footerSlot = footerSlot;
        this.headerSlot = headerSlot;
        this.actionSlot = actionSlot;
        this.overlaySlot = overlaySlot;
        this.enabled = enabled;
        this.elevation = elevation;
        this.modifier = modifier;
        this.flags = i;
        this.extraFlags = i2;
        // The third flag is kept as a short, so only its low 16 bits survive. For example, 70000
        // becomes 4464, and it is widened back to int when passed on.
        this.mask = (short) i3;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Bit 0 of flags is always set before o02.G is applied, while extraFlags goes through
        // o02.G unchanged.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        ui4.b(this.theme, this.note, this.leadingSlot, this.trailingSlot, this.bodySlot, this.footerSlot, this.headerSlot, this.actionSlot, this.overlaySlot, this.enabled, this.elevation, this.modifier, composer, i, i2, this.mask);
        return Unit.INSTANCE;
    }
}
