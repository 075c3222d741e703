/*
 * Couples a DismissKey with one CancellableContinuationImpl. dismiss resumes that continuation
 * with ResumeResult.Dismissed only while r() reports a SuspendedState. Equality uses the key's
 * value and the continuation's identity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A resume handle for a pending continuation that can be dismissed.
 */
public final class DismissibleResume {
    public final DismissKey key;

    public final CancellableContinuationImpl continuation;

    public DismissibleResume(DismissKey key, CancellableContinuationImpl continuation) {
        this.key = key;
        this.continuation = continuation;
    }

    /**
     * No-op if the continuation is no longer pending.
     */
    public final void dismiss() {
        CancellableContinuationImpl pending = this.continuation;
        if (pending.isActive())
            pending.resumeWith(ResumeResult.Dismissed);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DismissibleResume)) return false;
        DismissibleResume that = (DismissibleResume) o;
        return Intrinsics.areEqual(key, that.key) && continuation == that.continuation;
    }

    @Override
    public int hashCode() {
        // Requires a non-null key. It agrees with equals because equal handles share one
        // continuation object.
        int result = key.hashCode();
        result = 31 * result + continuation.hashCode();
        return result;
    }
}
