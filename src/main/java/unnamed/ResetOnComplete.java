/*
 * Runs action only when progress is exactly 1.0 and the target's magnitude exceeds threshold, and
 * then always zeroes target.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetOnComplete implements Function0 {
    public final Function0 action;
    public final MutableFloatState progress;
    public final MutableFloatState target;
    public final float threshold;

    public ResetOnComplete(float threshold, Function0 action, MutableFloatState progress, MutableFloatState target) {
        this.threshold = threshold;
        this.action = action;
        this.progress = progress;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // For example, with threshold 0.5 a target of -0.8 fires, since 0.8 > 0.5. A target of 0.3
        // does not fire, yet target is still reset.
        if (this.progress.getFloatValue() == 1.0f && Math.abs(this.target.getFloatValue()) > this.threshold) {
            this.action.invoke();
        }
        this.target.setFloatValue(0.0f);
        return Unit.INSTANCE;
    }
}
