/*
 * Picks a theme mode (kind 10): onSelect gets the mode.
 */
package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback that passes its stored theme mode to onSelect and returns Unit. invoke
 * does not read kind, so every instance behaves the same way whatever its kind.
 */
public final class a6 implements Function0 {
    public final kotlin.jvm.functions.Function1 onSelect;
    public final xw6 mode;
    public final byte kind;

    public a6(kotlin.jvm.functions.Function1 onSelect, xw6 mode, byte kind) {
        this.onSelect = onSelect;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onSelect.invoke(mode);
        return Unit.INSTANCE;
    }
}
