/*
 * What R8 left of Kotlin's exhaustive `when`: a branch no value can reach throws
 * NoWhenBranchMatchedException, as the compiled `when` does.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Logger {
    private Logger() {
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
