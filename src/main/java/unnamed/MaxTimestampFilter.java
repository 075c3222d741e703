/*
 * Accepts a state only when its timestamps end at or before the stored limit; with a limit of
 * 5000, an end of 5000 passes and 5001 fails.
 */
package unnamed;
import com.google.common.base.Predicate;

public final class MaxTimestampFilter implements Predicate {
    public final long arg;

    public MaxTimestampFilter(long j) {
        this.arg = j;
    }

    @Override
    public final boolean apply(Object oldState) {
        ViewModelBindings zoomState = (ViewModelBindings) oldState;
        long limit = this.arg;
        return zoomState.timestamps.endUs <= limit;
    }
}
