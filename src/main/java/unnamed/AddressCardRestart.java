/*
 * Recomposes AddressCardKt.AddressCard with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.melneno.nostr.model.AddressRef;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A restart lambda for AddressCard's recompose scope: it captures the reference, map, click
 * handler, modifier, both flags and both changed masks of one pass. Each invoke calls AddressCard
 * again with them on the composer it is given.
 */
public final class AddressCardRestart implements Function2 {
    public final AddressRef ref;
    public final Map map;
    public final Function1 onClick;
    public final Modifier modifier;
    public final boolean showMedia;
    public final boolean cachedOnly;
    public final int changed;
    /**
     * A second changed mask, needed because AddressCard's parameters do not fit in one; invoke
     * passes it through unchanged.
     */
    public final int changed1;

    public AddressCardRestart(AddressRef ref, Map map, Function1 onClick, Modifier modifier, boolean showMedia, boolean cachedOnly, int changed, int changed1) {
        this.ref = ref;
        this.map = map;
        this.onClick = onClick;
        this.modifier = modifier;
        this.showMedia = showMedia;
        this.cachedOnly = cachedOnly;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Only the first mask gets the forced bit and updateChangedFlags. The second invoke
        // argument is ignored.
        AddressCardKt.AddressCard(ref, map, onClick, modifier, showMedia, cachedOnly, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
        return Unit.INSTANCE;
    }
}
