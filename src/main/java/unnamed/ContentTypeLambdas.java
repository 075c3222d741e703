/* A lazy list's item content type (kind 15): every item has the one default type (null). */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ContentTypeLambdas implements Function1 {
    public final List items;
    public final byte kind;

    public ContentTypeLambdas(List items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        items.get((Integer) index);
        return null;
    }
}
