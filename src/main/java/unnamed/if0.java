/*
 * Opens the pay-to setup from the support hint (kind 16); the hint stays until dismissed.
 */
package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class if0 implements Function0 {
    public final ov1 viewModel;
    public final Function0 openPayto;
    public final byte kind;

    public if0(ov1 viewModel, Function0 openPayto, byte kind) {
        this.viewModel = viewModel;
        this.openPayto = openPayto;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        openPayto.invoke();
        return Unit.INSTANCE;
    }
}
