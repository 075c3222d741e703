/*
 * ScreenComposables: R8's holder of two screens RouteContentRenderer draws in its kinds 0 and 3.
 * Written from RouteContentRenderer's calls; no creator in the tree builds the renderer kinds
 * that draw these screens, and the tree holds no body for these screens, so drawing one is an error rather than a guess.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenComposables {
    private ScreenComposables() {
    }

    public static void screen(Function0 onBack, Function1 onOpenProfile, Modifier modifier, Composer composer, int changed) {
        throw RouteContentRendererParts.unselected("ScreenComposables.screen, kind", 0);
    }

    public static void screenWith(Function0 onBack, Function0 onActivity, Modifier modifier, Composer composer, int changed) {
        throw RouteContentRendererParts.unselected("ScreenComposables.screenWith, kind", 3);
    }
}
