/*
 * The click of one item of a relay's mode menu (ComposeBlockLambda kind 12, kind 4 here): closes
 * the menu and, when the chosen mode differs from the relay's current one, hands the relay URL and
 * the mode to the change function (the settings' setRelayMode).
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import com.melneno.nostr.model.RelayMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RelayModeAction implements Function0 {
    public final RelayMode mode;
    public final RelayMode currentMode;
    public final Function2 onModeChange;
    public final String relayUrl;
    public final MutableState menuOpen;
    public final byte kind;

    public RelayModeAction(RelayMode mode, RelayMode currentMode, Function2 onModeChange, String relayUrl, MutableState menuOpen, byte kind) {
        this.mode = mode;
        this.currentMode = currentMode;
        this.onModeChange = onModeChange;
        this.relayUrl = relayUrl;
        this.menuOpen = menuOpen;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        this.menuOpen.setValue(Boolean.FALSE);
        if (this.mode != this.currentMode) {
            this.onModeChange.invoke(this.relayUrl, this.mode);
        }
        return Unit.INSTANCE;
    }
}
