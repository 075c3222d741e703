/*
 * Predicate or filter over a fixed collection. Kinds 0 and 1 return whether the argument is
 * contained in it. Any other kind casts the argument to List, keeps only elements also in the
 * collection, and returns whether the list changed.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class CollectionPredicate implements Function1 {
    public final byte kind;
    public final Collection collection;

    @Override // unnamed.SuspendFunction1
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.collection.contains(arg));
            case 1:
                return Boolean.valueOf(this.collection.contains(arg));
            default:
                return Boolean.valueOf(((List) arg).retainAll(this.collection));
        }
    }

    public CollectionPredicate(Collection collection, byte b) {
        this.kind = b;
        this.collection = collection;
    }
}
