/*
 * A lazy list's item content (kind 0): composes itemContent for the item at the index
 * (itemContent takes the item, the composer and the changed bits).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ItemContentLambdas implements Function4 {
    public final List items;
    public final Object itemContent;
    public final byte kind;

    public ItemContentLambdas(List items, Object itemContent, byte kind) {
        this.items = items;
        this.itemContent = itemContent;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int bits = (Integer) changed;
        if (c.shouldExecute((bits & 0x93) != 0x92, bits & 1)) {
            ((Function3) itemContent).invoke(items.get((Integer) index), c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
