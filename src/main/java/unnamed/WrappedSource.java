/*
 * Base request seeded with StateDefaults((byte) 19) whose default state is always the StateWrapper
 * built from the given factory.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class WrappedSource extends StateRequestBase {
    public final StateWrapper wrapper;

    public WrappedSource(Function1 factory) {
        super(new StateDefaults((byte) 19));
        this.wrapper = new StateWrapper(factory);
    }

    @Override
    public final State getDefault() {
        return this.wrapper;
    }
}
