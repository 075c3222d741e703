/*
 * The click of an indexed menu item (ComposeBlockLambda kind 10): closes the menu and hands the
 * item's index to the menu's callback.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexSelectAction implements Function0 {
    public final Function1 onSelect;
    public final int index;
    /** The menu's expanded flag. */
    public final MutableState menuExpanded;

    public IndexSelectAction(Function1 onSelect, int index, MutableState menuExpanded) {
        this.onSelect = onSelect;
        this.index = index;
        this.menuExpanded = menuExpanded;
    }

    @Override
    public Object invoke() {
        this.menuExpanded.setValue(Boolean.FALSE);
        this.onSelect.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
