/*
 * PageScreens: R8's holder of the Account settings page RouteContentRenderer draws (its settings
 * page 1, the scaffold SettingsPages.scaffold lays out) and of the options screen of its default
 * kind, which no creator in the tree selects and whose body the tree doesn't hold.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageScreens {
    private PageScreens() {
    }

    /** The Account page: [showKey] opens show-key, [leave] leaves the settings once logged out. */
    public static void settingsPageWithActions(DirectMessagesViewModel viewModel, String focus, Function0 onBack, Function0 showKey, Function0 leave, Composer composer, int changed) {
        SettingsPages.scaffold(SettingsPage.ACCOUNT, viewModel, focus, onBack, showKey, leave, composer);
    }

    public static void optionsScreen(Object first, Object second, boolean closable, Function0 onBack, Object modifier, Composer composer, int changed, int defaults) {
        throw RouteContentRendererParts.unselected("PageScreens.optionsScreen, kind", -1);
    }
}
