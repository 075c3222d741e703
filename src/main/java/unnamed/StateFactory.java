/*
 * Builds the states the thread screen's callbacks store (ActionHandler): a mute outcome as a
 * WrappedState.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class StateFactory {
    private StateFactory() {
    }

    /** The state of a mute outcome. */
    public static WrappedState wrap(Selection selection) {
        return new WrappedState(selection);
    }

    /** The Privacy page (RouteContentRenderer's settings page 2), its rows to the muted accounts and the muted threads. */
    public static void settingsPageWithActions(DirectMessagesViewModel viewModel, String focus, Function0 onBack, Function0 openMuted, Function0 openMutedThreads, Composer composer, int changed) {
        SettingsPages.scaffold(SettingsPage.PRIVACY, viewModel, focus, onBack, openMuted, openMutedThreads, composer);
    }
}
