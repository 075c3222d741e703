/*
 * Wraps a stored list and a one-argument function as a two-argument function of a Composer and an
 * Integer. It passes both to ListDispatcher.D with changed flags from
 * RecomposeScopeImplKt.updateChangedFlags(1) and returns Unit.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BatchDispatchLambda implements Function2 {
    public final byte kind;
    public final ArrayList items;
    public final Function1 sink;

    public BatchDispatchLambda(ArrayList arrayList, Function1 slot, int splitIndex, byte b) {
        this.kind = b;
        this.items = arrayList;
        this.sink = slot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Function1 suspendFunction1 = this.sink;
        ArrayList arrayList = this.items;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same call, so kind does not change the result.
        switch (b) {
            case 0:
                ListDispatcher.D(arrayList, suspendFunction1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                ListDispatcher.D(arrayList, suspendFunction1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return unit;
    }
}
