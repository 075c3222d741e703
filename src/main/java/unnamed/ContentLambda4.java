/*
 * Restart lambda for a Compose call. It captures every argument of one Comparisons.c invocation,
 * and when the recompose scope reruns it, it replays that call with the new composer. The two
 * captured changed-flag words are normalised before each replay, so the call sees them in the form
 * a restart expects.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.VisualTransformation;

/**
 * Implements Function2 over a Composer and an Integer, matching the shape the runtime uses to
 * restart a scope.
 */
public final class ContentLambda4 implements Function2 {
    public final Utterance modifier;
    public final Function1 leading;
    public final Modifier body;
    public final LayoutRef shape;
    public final VisualTransformation colors;
    public final Function1 trailing;
    public final SuspendCallback paddings;
    public final Border border;
    public final boolean enabled;
    public final int minWidth;
    public final int maxWidth;
    public final ImeOptions textStyle;
    public final KeyboardActions interaction;
    public final boolean focused;
    public final AvatarData extra;
    /**
     * Two words of changed flags for the replayed call. The call has more parameters than one flag
     * word can describe, so a second word is needed.
     */
    public final int flags;
    public final int flagsAlt;

    /**
     * Takes the arguments in exactly the order Comparisons.c expects them. Reordering them here or
     * in invoke would pass values into the wrong slots.
     */
    public ContentLambda4(Utterance modifier, Function1 leading, Modifier body, 
                   LayoutRef shape, VisualTransformation colors, Function1 trailing,
                   SuspendCallback paddings, Border border, boolean enabled,
                   int minWidth, int maxWidth, ImeOptions textStyle,
                   KeyboardActions interaction, boolean focused, AvatarData extra,
                   int flags, int flagsAlt) {
        this.modifier = modifier;
        this.leading = leading;
        this.body = body;
        this.shape = shape;
        this.colors = colors;
        this.trailing = trailing;
        this.paddings = paddings;
        this.border = border;
        this.enabled = enabled;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.textStyle = textStyle;
        this.interaction = interaction;
        this.focused = focused;
        this.extra = extra;
        this.flags = flags;
        this.flagsAlt = flagsAlt;
    }

    /**
     * The composer comes in as p1. The incoming p2 is unboxed but plays no part in the replay.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Integer) p2).intValue();
        
        // Sets the lowest bit of the first word before normalising it through the Compose runtime,
        // as restart calls do. The second word is normalised without change.
        int flags0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.flagsAlt);
        
        // Passes the captured values in their original positions, followed by the composer and
        // both flag words.
        Comparisons.c(
            this.modifier, 
            this.leading, 
            this.body, 
            this.shape, 
            this.colors, 
            this.trailing, 
            this.paddings, 
            this.border, 
            this.enabled, 
            this.minWidth, 
            this.maxWidth, 
            this.textStyle, 
            this.interaction, 
            this.focused, 
            this.extra, 
            $composer, 
            flags0, 
            flags1
        );
        
        // Returns Unit because the replayed composable produces no value.
        return Unit.INSTANCE;
    }
}
