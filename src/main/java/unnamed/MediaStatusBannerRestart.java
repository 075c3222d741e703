/*
 * The restart of AppUtils.MediaStatusBanner with the state and modifier it last ran with (kind 0
 * after the broken-media branch, 1 after the Tor-blocked one).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaStatusBannerRestart implements Function2 {
    public final MediaState state;
    public final Modifier modifier;
    public final int changed;
    public final byte kind;

    public MediaStatusBannerRestart(MediaState state, Modifier modifier, int changed, byte kind) {
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        AppUtils.MediaStatusBanner(state, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
