/* A poll filter chip's click (kind 1): runs onClick unless the chip is already the active one. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterOptionLambda implements Action {
    public final boolean selected;
    public final Function0 onClick;
    public final byte kind;

    public FilterOptionLambda(boolean selected, Function0 onClick, byte kind) {
        this.selected = selected;
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (!selected) {
            onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
