/*
 * The selection actions of a text context menu (kind 7 copy, 8 select all, 9 close after select
 * all), bound to their SelectionManager.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Callback3 implements Function0 {
    public final Object target;
    public final byte kind;

    public Callback3(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SelectionManager manager = (SelectionManager) this.target;
        switch (this.kind) {
            case 7:
                manager.copy$foundation();
                break;
            case 8:
                manager.selectAll$foundation();
                break;
            default:
                manager.onRelease();
                break;
        }
        return Unit.INSTANCE;
    }
}
