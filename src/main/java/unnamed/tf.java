/*
 * A per-line callback for TextStreamsKt.forEachLine. Kind 9 adds each line read to the given list
 * (LazyValueProvider's word-list load).
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class tf implements Function1 {
    public final List target;
    public final byte kind;

    public tf(List target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object line) {
        if (kind != 9) {
            throw new IllegalArgumentException("tf kind " + kind);
        }
        target.add(line);
        return Unit.INSTANCE;
    }
}
