/*
 * Dialogs: R8's holder of four screens RouteContentRenderer draws in its kinds 1, 6, 7 and 9.
 * Written from RouteContentRenderer's calls; no creator in the tree builds the renderer kinds
 * that draw these screens, and the tree holds no body for these screens, so drawing one is an error rather than a guess.
 * show draws the dialogs a screen's view model asks for (ListComposablesKt); the list screen's asks
 * for none.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Dialogs {
    private Dialogs() {
    }

    public static void show(Object dialogs, Composer composer, int changed) {
    }

    public static void closableScreen(Function0 onClose, Modifier modifier, boolean closable, Composer composer, int changed, int defaults) {
        throw RouteContentRendererParts.unselected("Dialogs.closableScreen, kind", 1);
    }

    public static void urlScreen(String url, Function0 onBack, Modifier modifier, Composer composer, int changed) {
        throw RouteContentRendererParts.unselected("Dialogs.urlScreen, kind", 6);
    }

    public static void navigableScreen(Function0 onBack, Modifier modifier, Composer composer, int changed) {
        throw RouteContentRendererParts.unselected("Dialogs.navigableScreen, kind", 7);
    }

    public static void returnableScreen(Function0 onBack, Modifier modifier, Composer composer, int changed) {
        throw RouteContentRendererParts.unselected("Dialogs.returnableScreen, kind", 9);
    }
}
