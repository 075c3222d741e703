/* A lazy list's item key (kind 28): the key selector applied to the item at the index. */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class KeyLambdas implements Function1 {
    public final Function1 keySelector;
    public final List items;
    public final byte kind;

    public KeyLambdas(Function1 keySelector, List items, byte kind) {
        this.keySelector = keySelector;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return keySelector.invoke(items.get((Integer) index));
    }
}
