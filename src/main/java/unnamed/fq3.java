/*
 * Throws R8 gathered under fq3: y is the exhaustive when's NoWhenBranchMatchedException (a value
 * outside an enum's known constants), t the NoSuchElementException of first() on an empty
 * sequence or collection. Neither returns; a caller's statement after the call is not reached.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class fq3 {
    private fq3() {
    }

    public static void y() {
        throw new NoWhenBranchMatchedException();
    }

    public static void t(String message) {
        throw new java.util.NoSuchElementException(message);
    }
}
