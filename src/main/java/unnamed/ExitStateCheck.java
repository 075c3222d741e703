/*
 * Function object over two ExitState values that also consults its owner's current state, so the
 * same pair of arguments can give different answers over time.
 */
package unnamed;

/**
 * Predicate that returns true when both states are [ExitState.PostExit]
 * and the owner's state is not done.
 */
public final class ExitStateCheck extends LambdaBase implements Function2 {
    public final ExitOwner owner;

    public ExitStateCheck(ExitOwner exitOwner) {
        super(2);
        this.owner = exitOwner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExitState exitState = (ExitState) obj;
        ExitState exitState2 = (ExitState) obj2;
        ExitOwner exitOwner = this.owner;
        ExitState exitState3 = ExitState.PostExit;
        // owner.state.done is read on every call, not captured at construction.
        return Boolean.valueOf(exitState == exitState3 && exitState2 == exitState3 && !exitOwner.state.done);
    }
}
