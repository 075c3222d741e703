/*
 * The restart lambda of TorUiKt.TorBanner: draws the banner again with the captured state, error,
 * switch direction, callbacks and modifier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Keeps every argument of one TorUiKt.TorBanner call. invoke hands them back with the composer the
 * runtime supplies, so the banner redraws with the connection state, toggle state, switch
 * direction, callbacks and modifier it last had.
 */
public final class BannerLambda implements Function2 {

    public final TorUiStates.ConnectionState state;
    public final TorToggleState errorState;
    public final SwitchDirection toggleState;
    public final Function0 onRetry;
    public final Function0 onToggle;
    public final Modifier modifier;
    public final int changed;

    public BannerLambda(TorUiStates.ConnectionState state, TorToggleState errorState, SwitchDirection toggleState, Function0 onRetry, Function0 onToggle, Modifier modifier, int changed) {
        this.state = state;
        this.errorState = errorState;
        this.toggleState = toggleState;
        this.onRetry = onRetry;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * obj must be the Composer. obj2 is cast to Integer only as a check, which throws if it is
     * anything else, and its value is never used.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the captured flags before updateChangedFlags. These captured flags,
        // not obj2, are what TorBanner receives.
        TorUiKt.TorBanner(state, errorState, toggleState, onRetry, onToggle, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
