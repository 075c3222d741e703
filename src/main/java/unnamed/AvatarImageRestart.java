/*
 * Recomposes CollectionsBuilderKt.AvatarImage with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Keeps the arguments of one CollectionsBuilderKt.AvatarImage call so the runtime can redraw the
 * avatar. invoke casts its first argument to the Composer and calls AvatarImage again with the
 * captured url, modifier, size and description.
 */
public final class AvatarImageRestart implements Function2 {
    public final String pictureUrl;
    public final Modifier actualModifier;
    public final float size;
    public final String description;
    public final int changed;
    /**
     * The default-parameter bitmask of the first call, passed back unchanged so that AvatarImage
     * defaults the same parameters again.
     */
    public final int defaults;

    public AvatarImageRestart(String pictureUrl, Modifier actualModifier, float size, String description, int changed, int defaults) {
        this.pictureUrl = pictureUrl;
        this.actualModifier = actualModifier;
        this.size = size;
        this.description = description;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The second argument is ignored, and bit 0 is ORed into the captured flags.
        CollectionsBuilderKt.AvatarImage(pictureUrl, actualModifier, size, description, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
