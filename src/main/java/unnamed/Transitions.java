/*
 * Transitions: R8's holder of the screen RouteContentRenderer draws in its kinds 10 and 11.
 * Written from RouteContentRenderer's calls; no creator in the tree builds the renderer kinds
 * that draw this screen, and the tree holds no body for this screen, so drawing one is an error rather than a guess.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Transitions {
    private Transitions() {
    }

    public static void animate(boolean second, Function0 onBack, Function1 onOpen, Modifier modifier, Composer composer, int changed) {
        throw RouteContentRendererParts.unselected("Transitions.animate, kind", second ? 11 : 10);
    }
}
