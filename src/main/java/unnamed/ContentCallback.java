/*
 * Stores the arguments for one hp4.f call. When invoked, it forwards them with the Composer from p1 and
 * flags from RecomposeScopeImplKt.updateChangedFlags(3073); p2 is ignored and Unit.INSTANCE is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentCallback implements Function2 {
    public final int width;
    public final int height;
    public final int index;
    public final String label;
    public final Function0 onClick;
    public final Function0 onLongClick;

    public ContentCallback(int width, int height, int index, String label, Function0 onClick, Function0 onLongClick, int changed) {
        this.width = width;
        this.height = height;
        this.index = index;
        this.label = label;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
        hp4.f(this.width, height, index, label, onClick, this.onLongClick, composer, flags);
        return Unit.INSTANCE;
    }
}
