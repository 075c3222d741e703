/*
 * The settings row's Tor switch (TorUiKt.TorSettingsRow, the row's toggleable): whichever way it is
 * flipped, the switch is asked for through the confirm dialog, which applies it. The kind byte (2)
 * is the one its creator passes; it has no other kinds.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TorToggleLambda implements Function1 {

    public final DeferredController controller;
    public final byte kind;

    public TorToggleLambda(DeferredController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object checked) {
        ((Boolean) checked).getClass();
        controller.enabledFlag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
