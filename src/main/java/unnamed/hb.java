/*
 * Places a list of placeables at the origin of the scope it is invoked with (kind 4).
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class hb implements Function1 {
    public final List items;
    public final byte kind;

    public hb(List items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        Placeable.PlacementScope placement = (Placeable.PlacementScope) scope;
        for (Object item : this.items) {
            placement.place((Placeable) item, 0, 0, 0.0f);
        }
        return Unit.INSTANCE;
    }
}
