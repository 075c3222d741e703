/*
 * Stores a delay, a TextStyle context, an inner callback and a short value, then forwards them with the
 * caller's Composer to l22.c.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

public final class LazyInvoker implements Function2 {
    public final long delayMillis;
    public final TextStyle context;
    public final Function2 inner;
    public final short selected;

    public LazyInvoker(long delayMillis, TextStyle context, Function2 inner, int selected) {
        this.delayMillis = delayMillis;
        this.context = context;
        this.inner = inner;
        // Narrowing to short keeps only the low 16 bits of the given int.
        this.selected = (short) selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing with 1 always sets the lowest bit of the value given to o02.G; the Integer
        // argument is only null-checked, never read.
        l22.c(this.delayMillis, this.context, this.inner, composer, RecomposeScopeImplKt.updateChangedFlags(this.selected | 1));
        return Unit.INSTANCE;
    }
}
