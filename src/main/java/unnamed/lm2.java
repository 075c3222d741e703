/*
 * lm2: foundation's InlineClassHelper throws under R8's names: a throws IllegalArgumentException,
 * c IllegalStateException, each with the message given.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;

public final class lm2 {
    private lm2() {
    }

    public static void a(String message) {
        InlineClassHelperKt.throwIllegalArgumentException(message);
    }

    public static void c(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }
}
