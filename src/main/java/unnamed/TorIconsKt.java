/*
 * The onion icon layer under the file name another build's restart lambdas call it by
 * (ParamInvoker kinds 0 and 1): the same composable as TorUiKt.TorOnionIcon.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class TorIconsKt {

    private TorIconsKt() {
    }

    public static void TorOnionIcon(int res, long tint, Composer composer, int changed) {
        TorUiKt.TorOnionIcon(res, tint, composer, changed);
    }
}
