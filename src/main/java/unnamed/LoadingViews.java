/*
 * The loading views the screens draw over their content; SetupScreenLambda draws the full-screen
 * one over the Monero setup while its ViewState is loading: the centred loading indicator vi0.w
 * in the theme's colour, filling the screen.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class LoadingViews {
    private LoadingViews() {
    }

    /** The full-screen loading indicator; [changed] is the caller's change flags (it takes no arguments). */
    public static void FullScreenLoading(int changed, Composer composer) {
        vi0.w(0L, composer, 0);
    }
}
