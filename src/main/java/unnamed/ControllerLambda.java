/*
 * The Tor UI's callbacks that only show or hide one of the overlays TorContent draws from the
 * shared DeferredController (TorUiKt): kind 0 is the banner's tap and kind 2 the status icon's,
 * both opening the details sheet; kind 3 dismisses the confirm dialog; kind 4 is the sheet's
 * turn-off button, which closes the sheet and asks for the switch through the confirm dialog;
 * kind 5 dismisses the progress dialog.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ControllerLambda implements Function0 {

    public final DeferredController controller;
    public final byte kind;

    public ControllerLambda(DeferredController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        DeferredController controller = this.controller;
        switch (kind) {
            case 3:
                controller.enabledFlag.setValue(Boolean.FALSE);
                break;
            case 4:
                controller.sheetVisible.setValue(Boolean.FALSE);
                controller.enabledFlag.setValue(Boolean.TRUE);
                break;
            case 5:
                controller.progressVisible.setValue(Boolean.FALSE);
                break;
            default:
                // Kinds 0 and 2.
                controller.sheetVisible.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
