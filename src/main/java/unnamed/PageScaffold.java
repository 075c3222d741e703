/*
 * PageScaffold: R8's holder of the Monero settings page RouteContentRenderer draws (its settings
 * page 6), laid out by SettingsPages.scaffold.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageScaffold {
    private PageScaffold() {
    }

    /** The Monero page: [setUp] opens the wallet setup, [upgrade] the setup that switches the watcher. */
    public static void settingsPageWithActions(DirectMessagesViewModel viewModel, String focus, Function0 onBack, Function0 setUp, Function0 upgrade, Composer composer, int changed) {
        SettingsPages.scaffold(SettingsPage.MONERO, viewModel, focus, onBack, setUp, upgrade, composer);
    }
}
