/*
 * The graphics layer of the connecting onion icon (TorUiKt.TorStatusIcon): its alpha follows the
 * infinite pulse animation. The kind byte (3) is the one its creator passes; it has no other kinds.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.ui.graphics.GraphicsLayerScope;

public final class PulseLambda implements Function1 {

    public final InfiniteTransition.TransitionAnimationState pulse;
    public final byte kind;

    public PulseLambda(InfiniteTransition.TransitionAnimationState pulse, byte kind) {
        this.pulse = pulse;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        ((GraphicsLayerScope) scope).setAlpha(((Number) pulse.getValue()).floatValue());
        return Unit.INSTANCE;
    }
}
