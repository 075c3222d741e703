/*
 * The login screen's Tor row tap (TorUiKt.TorLoginSection): with Tor on it opens the details
 * sheet, with Tor off it asks to turn Tor on through the confirm dialog. The kind byte (4) is the
 * one its creator passes; it has no other kinds.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginToggleLambda implements Function0 {

    public final byte kind;
    public final DeferredController controller;
    /** Whether Tor was on when the row was drawn. */
    public final boolean enabled;

    public LoginToggleLambda(byte kind, DeferredController controller, boolean enabled) {
        this.kind = kind;
        this.controller = controller;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        if (enabled) {
            controller.sheetVisible.setValue(Boolean.TRUE);
        } else {
            controller.enabledFlag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
