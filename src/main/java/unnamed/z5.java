/*
 * Capture-free callbacks of the pay-to sheet (R8 merged them into one class with a kind byte):
 * kind 0 is its close and kind 1 its outside-tap dismissal; neither has anything to do, the sheet
 * closes through onRemove or its own close button.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class z5 implements Function0 {
    public final byte kind;

    public z5(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
