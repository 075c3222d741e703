/*
 * The Tor layer's composition locals under the names FeedContent reads them by: service is the
 * Tor view model TorSetupContent provides (TorUiKt.viewModelLocal, a DeferredState, whose
 * connectionState is the Tor manager's state), enabled whether Tor is on (TorUiKt.torEnabledLocal).
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class TorLocals {
    public static final ProvidableCompositionLocal service = TorUiKt.viewModelLocal;
    public static final ProvidableCompositionLocal enabled = TorUiKt.torEnabledLocal;

    private TorLocals() {
    }
}
