/*
 * Recomposes TranslateComposablesKt.TranslationContent with the arguments of the pass that ended,
 * the changed flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stores one pass's TranslationContent arguments: the state, event id, three callbacks, modifier
 * and the translated flag. invoke casts its first argument to the composer, ignores the second,
 * and calls TranslationContent again with the same values.
 */
public final class TranslationContentBlock implements Function2 {
    public final TranslationState translationState;
    public final String eventId;
    public final Function0 onAction;
    public final Function0 onShowOriginal;
    public final Function0 onShowTranslation;
    public final Modifier modifier;
    public final boolean translated;
    public final int changed;
    /**
     * This is the mask of parameters left at their defaults. It is passed on unchanged, so
     * TranslationContent fills those parameters in again itself.
     */
    public final int defaults;

    public TranslationContentBlock(TranslationState translationState, String eventId, Function0 onAction, Function0 onShowOriginal,
            Function0 onShowTranslation, Modifier modifier, boolean translated, int changed, int defaults) {
        this.translationState = translationState;
        this.eventId = eventId;
        this.onAction = onAction;
        this.onShowOriginal = onShowOriginal;
        this.onShowTranslation = onShowTranslation;
        this.modifier = modifier;
        this.translated = translated;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Only changed is altered: `changed | 1` turns, for example, 0 into 1, which forces the
        // call. defaults goes through as stored.
        TranslateComposablesKt.TranslationContent(translationState, eventId, onAction, onShowOriginal, onShowTranslation, modifier, translated,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
