/*
 * Captures every argument of one ContentComposables.styledContent call so the same call can be
 * replayed later with identical values. invoke casts its first argument to Composer and forwards
 * all stored fields unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements Function2 {
    public final Layout shape;
    public final Function2 trailing;
    public final int flags;
    public final Function2 leading;
    public final long backgroundColor;
    public final Modifier modifier;
    public final long disabledColor;
    public final long borderColor;
    public final AvatarData style;
    public final long contentColor;

    public ContentWrapper(Modifier modifierChain, Function2 leading, Function2 trailing, Layout shape, long contentColor, long borderColor, long backgroundColor, long disabledColor, AvatarData snackbarColors, int flags) {
        this.modifier = modifierChain;
        this.leading = leading;
        this.trailing = trailing;
        this.shape = shape;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.backgroundColor = backgroundColor;
        this.disabledColor = disabledColor;
        this.style = snackbarColors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // The changed value given to invoke is unboxed but ignored. Instead, the stored flags with
        // bit 0 set go through updateChangedFlags, so the replayed call is always marked to run.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ContentComposables.styledContent(this.modifier, this.leading, this.trailing, this.shape, this.contentColor, this.borderColor, this.backgroundColor, this.disabledColor, this.style, composer2, changed2);
        return Unit.INSTANCE;
    }
}
