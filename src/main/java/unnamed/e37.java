/*
 * The Tor overlay's details button (kind 1): shows the details sheet of the overlays' controller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class e37 implements Function0 {
    public final TorOverlayController controller;
    public final byte kind;

    public e37(TorOverlayController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ((DeferredController) controller).setShown(true);
        return Unit.INSTANCE;
    }
}
