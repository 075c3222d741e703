/*
 * Captures every argument of one PanelRenderer.render call so that call can be replayed with a
 * fresh Composer: invoke casts its first argument to Composer, ignores the second, re-runs render
 * with the stored values and returns EmptyResult.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PanelContentAction implements BinaryFunction {
    public final PanelRenderer state;
    public final PanelScope scope;
    public final boolean enabled;
    public final ShapeSpec interaction;
    public final float elevation;
    public final Layout shape;
    public final long color;
    public final float strokeWidth;
    public final AvatarData colors;
    public final int flags;

    public PanelContentAction(PanelRenderer state, PanelScope scope, boolean enabled, ShapeSpec shapeSpec, float elevation, Layout measurePolicy, long color, float strokeWidth, AvatarData avatarData, int flags) {
        this.state = state;
        this.scope = scope;
        this.enabled = enabled;
        this.interaction = shapeSpec;
        this.elevation = elevation;
        this.shape = measurePolicy;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.colors = avatarData;
        this.flags = flags;
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is ORed into the captured flags and the result goes through updateChangedFlags, so
        // the replayed render gets adjusted changed-flags rather than the raw value captured at
        // construction.
        this.state.render(this.scope, this.enabled, this.interaction, this.elevation, this.shape, this.color, this.strokeWidth, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return EmptyResult.INSTANCE;
    }
}
