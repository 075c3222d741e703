/*
 * SyncFacade2: the callback NetworkActionDispatcher's cases 9 and 14 (kinds 0 and 4) hand the
 * profile feed's contact source with a request. No creator in the tree selects those cases and
 * the tree holds no body for the callback, so running it is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SyncFacade2 implements Function1 {
    public final Object viewModel;
    public final byte kind;

    public SyncFacade2(Object viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        throw new IllegalStateException("SyncFacade2 kind " + kind + ": NetworkActionDispatcher's cases 9 and 14 (kinds 0, 4) is selected by no creator in the tree");
    }
}
