/*
 * Suspend lambda that turns three Boolean flags into a MediaViews2. h unboxes the flags, creates a
 * fresh instance bound to the completion continuation, copies the flags into its fields and runs
 * invokeSuspend at once; invokeSuspend reads the fields back and builds the result, so the fields
 * carry the arguments between the two calls.
 */
package unnamed;

public final class ThreeFlagSuspendFunction extends rk5 implements ls1 {

    public boolean preventSetter;
    public boolean preventEdit;
    public boolean preventPattern;
    public ThreeFlagSuspendFunction(int i, ni0 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object h(Object first, Object second, Object third, Object completion) {
        // Throws ClassCastException if an argument is not a Boolean, and NullPointerException if
        // it is null.
        boolean firstValue = ((Boolean)first).booleanValue();
        boolean secondValue = ((Boolean)second).booleanValue();
        boolean thirdValue = ((Boolean)third).booleanValue();
        ni0 continuation = (ni0) completion;
        ThreeFlagSuspendFunction function = new ThreeFlagSuspendFunction(4, continuation);
        function.preventSetter = firstValue;
        function.preventEdit = secondValue;
        function.preventPattern = thirdValue;
        return function.invokeSuspend(h66.a);
    }

    @Override
    public final Object invokeSuspend(Object v) {
        boolean preventSetter = this.preventSetter;
        boolean preventEdit = this.preventEdit;
        boolean preventPattern = this.preventPattern;
        c91.M(v);
        return new MediaViews2(preventSetter, preventEdit, preventPattern);
    }
}
