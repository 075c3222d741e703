/*
 * The restart of NoteMediaComposables.renderMediaCaption (the kind its creator stores is 3): it
 * draws the caption again with the arguments it was stored with.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Restart lambda a recompose scope keeps: it holds the caption's last arguments and, each time the
 * composer invokes it, replays them into renderMediaCaption with its own composer.
 */
public final class th implements Function2 {
    public final ImageVector icon;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;
    public final byte kind;

    public th(ImageVector icon, String title, String subtitle, Modifier modifier, int changed, int defaults, byte kind) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 marks the call as forced, so the caption is not skipped; defaults passes
        // unchanged, keeping the same parameters at their default.
        NoteMediaComposables.renderMediaCaption(this.icon, this.title, this.subtitle, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
