/*
 * A no-argument member of the home feed's view model as a function (kind 3: FeedContent's
 * openDiscover link, FeedViewModel.openDiscover).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.FeedScreenTypes.FeedViewModel;

public final class ViewModelReference extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public ViewModelReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ((FeedViewModel) getBoundReceiver()).openDiscover();
        return Unit.INSTANCE;
    }
}
