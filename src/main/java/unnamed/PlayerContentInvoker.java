/*
 * Captures every argument of a PlayerContent.show call so the call can be repeated later with a
 * composer. invoke casts its first argument to the Composer, requires the second to be an Integer,
 * and calls show again with the stored values and adjusted change flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlayerContentInvoker implements Function2 {
    public final float value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final PlayerOptions options;
    public final ValueState state;
    public final AvatarData leading;
    public final AvatarData trailing;
    public final StyleSpec style;
    /**
     * The two change-flag words stored from the original call. Both pass through
     * updateChangedFlags again on each invoke.
     */
    public final int changed;
    public final int changed1;

    public PlayerContentInvoker(float value, Function1 onValueChange, Modifier modifier, boolean enabled, Function0 onClick, PlayerOptions options, ValueState state, AvatarData leading, AvatarData trailing, StyleSpec style, int changed, int changed1) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.options = options;
        this.state = state;
        this.leading = leading;
        this.trailing = trailing;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // The low bit is ORed into the first flag word before it is updated; the second word is
        // updated as stored.
        PlayerContent.show(this.value, this.onValueChange, this.modifier, this.enabled, this.onClick, this.options, this.state, this.leading, this.trailing, this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
