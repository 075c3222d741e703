/*
 * Bound references to one-argument view-model methods (R8 merged them into one class with a kind
 * byte). Kind 20: SearchViewModel.onQueryChange, a new query typed into the search field, which
 * the search view model searches for.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SearchQueryReference extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public SearchQueryReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object query) {
        if (kind != 20) {
            throw new IllegalStateException("no reference of kind " + kind);
        }
        ((SearchViewModel) this.receiver).search((String) query);
        return Unit.INSTANCE;
    }
}
