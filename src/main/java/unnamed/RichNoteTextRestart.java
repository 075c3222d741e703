/*
 * The restart of AppUtils.RichNoteText with the arguments it last ran with, its resolved defaults
 * included, and its original changed and defaults words.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Reruns AppUtils.RichNoteText from the stored fields when Compose calls this as (composer,
 * force); force is ignored and the result is always Unit.
 */
public final class RichNoteTextRestart implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Function1 onTag;
    public final Function1 onMention;
    public final Function1 onNote;
    public final Modifier modifier;
    public final Map names;
    public final int maxLines;
    public final boolean collapsible;
    public final int collapsedMaxLines;
    public final int overflowMaxLines;
    public final String stateKey;
    public final TextStyle style;
    public final boolean selectable;
    /**
     * The first changed-flags word of the original call; with more parameters than one word holds,
     * changed1 carries the flags of the later ones.
     */
    public final int changed;
    public final int changed1;
    /**
     * The bitmask of parameters the original call left to their defaults; it is passed back as is,
     * next to the already resolved values.
     */
    public final int defaults;

    /**
     * The arguments come in RichNoteText's own parameter order, and invoke passes them on in that
     * order.
     */
    public RichNoteTextRestart(String text, Function0 onClick, Function1 onTag, Function1 onMention, Function1 onNote, Modifier modifier,
            Map names, int maxLines, boolean collapsible, int collapsedMaxLines, int overflowMaxLines, String stateKey,
            TextStyle style, boolean selectable, int changed, int changed1, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.onTag = onTag;
        this.onMention = onMention;
        this.onNote = onNote;
        this.modifier = modifier;
        this.names = names;
        this.maxLines = maxLines;
        this.collapsible = collapsible;
        this.collapsedMaxLines = collapsedMaxLines;
        this.overflowMaxLines = overflowMaxLines;
        this.stateKey = stateKey;
        this.style = style;
        this.selectable = selectable;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Only the first word gets the | 1 force bit, so the rerun composes even with unchanged
        // arguments; changed1 goes through updateChangedFlags alone, and defaults is passed
        // unchanged because it holds no changed flags.
        AppUtils.RichNoteText(text, onClick, onTag, onMention, onNote, modifier, names, maxLines, collapsible,
                collapsedMaxLines, overflowMaxLines, stateKey, style, selectable, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }
}
