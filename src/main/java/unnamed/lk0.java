/*
 * onGloballyPositioned callbacks of a note row's thread line: kinds 0 and 2 record the row's (or
 * card's) coordinates, kinds 1 and 3 the avatar's, in the row's fx6.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class lk0 implements Function1 {
    public final fx6 line;
    public final byte kind;

    public lk0(fx6 line, byte kind) {
        this.line = line;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object coordinates) {
        switch (kind) {
            case 0:
            case 2:
                line.row = (LayoutCoordinates) coordinates;
                break;
            case 1:
            case 3:
                line.avatar = (LayoutCoordinates) coordinates;
                break;
            default:
                throw new IllegalArgumentException("lk0 kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
