/*
 * The dispose result of the merged effects that hold nothing to release (kinds 1 and 2): the
 * lifecycle binding stays with the navigation controller until it is given a new owner.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

public final class Result3 implements DisposableEffectResult {
    public final byte kind;

    public Result3(byte kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
        // Nothing is held: the binding is replaced by the next owner, not released here.
    }
}
