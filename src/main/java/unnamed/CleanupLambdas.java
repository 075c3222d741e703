/*
 * Disposals that release a captured target (R8 merged them into one class with a kind byte). Kind
 * 14: the pointer interop target is detached when its effect leaves the composition.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

public final class CleanupLambdas implements DisposableEffectResult {
    public final Object target;
    public final byte kind;

    public CleanupLambdas(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        if (kind == 14) {
            ((ut3) target).detach();
        }
    }
}
