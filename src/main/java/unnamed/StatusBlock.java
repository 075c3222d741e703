/*
 * Recomposes TranslateComposablesKt.TranslationStatusView with the arguments of the pass that ended,
 * the changed flags marked forced: kind 0 is registered on the early return without a translation
 * handle, kind 1 at the end; both rerun the same function.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusBlock implements Function2 {
    public final TranslationState translationState;
    public final String eventId;
    public final Modifier modifier;
    public final boolean translated;
    public final int changed;
    public final int defaults;
    public final byte kind;

    public StatusBlock(TranslationState translationState, String eventId, Modifier modifier, boolean translated, int changed, int defaults, byte kind) {
        this.translationState = translationState;
        this.eventId = eventId;
        this.modifier = modifier;
        this.translated = translated;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        if (kind != 0 && kind != 1) {
            throw new IllegalArgumentException("StatusBlock kind " + kind);
        }
        TranslateComposablesKt.TranslationStatusView(translationState, eventId, modifier, translated, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
