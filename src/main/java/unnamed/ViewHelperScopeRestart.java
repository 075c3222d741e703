/*
 * Recomposes, with the arguments of the pass that ended and the changed flags marked forced,
 * kind 0 CollectionsBuilderKt.ViewHelperScope; kind 1 CollectionsBuilderKt.ViewHelperScopeContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Rebuilds either of two composables that take the same modifier and content, so one class serves
 * both and the kind decides which one runs.
 */
public final class ViewHelperScopeRestart implements Function2 {
    public final Modifier modifier;
    public final ComposableLambda content;
    public final int changed;
    /**
     * Either 0 or 1 is handled; there is no defaults mask, because neither target takes one.
     */
    public final byte kind;

    public ViewHelperScopeRestart(Modifier modifier, ComposableLambda content, int changed, byte kind) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        switch (kind) {
            case 0:
                // changed | 1 sets the lowest bit, for example 2 becomes 3, and updateChangedFlags
                // rewrites the flags before the call.
                CollectionsBuilderKt.ViewHelperScope(modifier, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 1:
                // Gets the same modifier, content and flags as kind 0; only the target function
                // differs.
                CollectionsBuilderKt.ViewHelperScopeContent(modifier, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                // Any kind other than 0 or 1 fails here, and the kind is named in the message.
                throw new IllegalArgumentException("xi kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
