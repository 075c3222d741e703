/*
 * Wraps one ComposableFunction3 as an element that creates a FunctionState holding the function.
 * On update, it hands its current function to an existing FunctionState.
 */
package unnamed;

final class FunctionHolderType extends NodeElementBase {
    public final ComposableFunction3 function;

    public FunctionHolderType(ComposableFunction3 composableFunction3) {
        this.function = composableFunction3;
    }

    @Override // unnamed.NodeElementBase
    public final BaseInsetsNode createState() {
        FunctionState functionState = new FunctionState();
        functionState.function = this.function;
        return functionState;
    }

    @Override // unnamed.NodeElementBase
    public final void updateState(BaseInsetsNode baseInsetsNode) {
        ((FunctionState) baseInsetsNode).function = this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares by identity, not equals, so two holders match only when they wrap the same
        // instance.
        return (obj instanceof FunctionHolderType) && this.function == ((FunctionHolderType) obj).function;
    }

    @Override
    public final int hashCode() {
        // Matches equals, since the same instance always has the same hash. A null function throws
        // NullPointerException here.
        return this.function.hashCode();
    }
}
