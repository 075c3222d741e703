/*
 * R8's merged l56 lambdas, told apart by a kind byte. The tree creates kind 12 only:
 * ComposeUtils2.defaultDensity, the update callback SpringAnimator.animateTo hands to animateWith
 * when its caller wants no per-frame value (Compose's default `onUpdate = {}`): it takes the
 * animated value and does nothing with it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class l56 implements Function1<Object, Unit> {
    public final byte kind;

    public l56(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        if (kind == 12) {
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("l56 kind " + kind + ": no creator in the tree selects it");
    }
}
