/*
 * Recomposes AddressCardKt.AddressCardContent with the arguments of the pass that ended, the
 * changed flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A restart lambda for AddressCardContent's recompose scope: the constructor captures the
 * arguments and changed mask of one composition pass. Each invoke replays them into a fresh
 * AddressCardContent call on whatever composer Compose hands in.
 */
public final class AddressCardContentRestart implements Function2 {
    public final AddressEventRef eventRef;
    public final AddressLookup lookup;
    public final Map map;
    public final Function1 onClick;
    public final boolean showMedia;
    public final int changed;

    public AddressCardContentRestart(AddressEventRef eventRef, AddressLookup lookup, Map map, Function1 onClick, boolean showMedia, int changed) {
        this.eventRef = eventRef;
        this.lookup = lookup;
        this.map = map;
        this.onClick = onClick;
        this.showMedia = showMedia;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The second argument is not read. Or-ing 1 into the saved mask before updateChangedFlags
        // makes the restarted call treat its inputs as needing recomposition.
        AddressCardKt.AddressCardContent(eventRef, lookup, map, onClick, showMedia, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
