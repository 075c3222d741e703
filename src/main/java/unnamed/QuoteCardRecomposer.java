/*
 * Stores the arguments of one al5.b call so the composition can run it again: invoke passes them
 * to al5.b with the given composer and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.SwitchColors;

public final class QuoteCardRecomposer implements Function2 {
    public final Modifier modifier;
    public final boolean expanded;
    public final boolean selected;
    public final SwitchColors onClick;
    public final InteractionSource colors;
    public final Shape typography;
    public final int changedFlags;

    public QuoteCardRecomposer(Modifier modifier, boolean expanded, boolean selected, SwitchColors onClick, InteractionSource colors, Shape typography, int changedFlags) {
        this.modifier = modifier;
        this.expanded = expanded;
        this.selected = selected;
        this.onClick = onClick;
        this.colors = colors;
        this.typography = typography;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        ((Integer)arg).getClass();
        // changedFlags | 1 sets the low bit before updateChangedFlags, so the replayed call is
        // forced to run instead of skipping.
        al5.b(this.modifier, this.expanded, this.selected, this.onClick, this.colors, this.typography, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
