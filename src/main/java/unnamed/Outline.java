/*
 * Outline: R8's holder of the Translation settings page RouteContentRenderer draws (its settings
 * page 10), laid out by SettingsPages.scaffold.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Outline {
    private Outline() {
    }

    public static void settingsPage(DirectMessagesViewModel viewModel, String focus, Function0 onBack, Composer composer, int changed) {
        SettingsPages.scaffold(SettingsPage.TRANSLATION, viewModel, focus, onBack, null, null, composer);
    }
}
