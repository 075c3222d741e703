/*
 * The profile menu's open state (LambdaContent kind 6): kind 28 opens the menu, kind 29 closes it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class MenuBinding implements LambdaContentParts.ValueProvider2 {
    public final MutableState expanded;
    public final byte kind;

    public MenuBinding(MutableState expanded, byte kind) {
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        this.expanded.setValue(this.kind == 28);
        return Unit.INSTANCE;
    }
}
