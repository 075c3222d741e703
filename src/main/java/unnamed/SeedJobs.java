/*
 * Shared coroutine holders: the parent job of the seed dialog's main-thread scope, and the one
 * pending job that clears a copied seed from the clipboard (a new copy cancels and replaces it).
 */
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class SeedJobs {
    /** The clipboard clear scheduled by the last seed copy; null before the first copy. */
    public static Job seedClearJob;

    private SeedJobs() {
    }

    /** A supervisor parent: one failing child does not cancel the others. */
    public static CompletableJob e() {
        return SupervisorKt.SupervisorJob(null);
    }
}
