/*
 * Capture-free results of effects (R8 merged them into one class with a kind byte). Kind 3: the
 * disposal of an effect that has nothing to undo.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

public final class StatelessLambdas implements DisposableEffectResult {
    public final byte kind;

    public StatelessLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
    }
}
