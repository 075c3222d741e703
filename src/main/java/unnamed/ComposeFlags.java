/*
 * Compose's restart-flag helper under the names the decompiled restart lambdas call it by: some
 * files import ResultKt from here (R8 merged RecomposeScopeImplKt.updateChangedFlags into the class
 * that also holds Kotlin's Result helpers).
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeFlags {

    private ComposeFlags() {
    }

    public static final class ResultKt {

        private ResultKt() {
        }

        /** RecomposeScopeImplKt.updateChangedFlags. */
        public static int updateChangedFlags(int flags) {
            return RecomposeScopeImplKt.updateChangedFlags(flags);
        }
    }
}
