/*
 * Wraps a FrameScheduler as a function adapter whose delegate is a method reference to its
 * scheduleFrameEndCallback, so equality and hashing both follow that reference.
 */
package unnamed;

public final class FrameCallbackAdapter implements FunctionMarker, FunctionAdapter {
    public final FrameScheduler target;

    public FrameCallbackAdapter(FrameScheduler target) {
        this.target = target;
    }

    @Override
    public final Provider getFunctionDelegate() {
        return new MethodReference(1, target, FrameScheduler.class, "scheduleFrameEndCallback", "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;", 0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects that are both FunctionMarker and FunctionAdapter can compare equal, and
        // such objects are then compared by their delegates.
        if (!(obj instanceof FunctionMarker) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
