/*
 * Applies updates to a text field's state (CoroutineTask2 kind 25, variant 1). Nothing selects that
 * kind; its body is not in the first commit, so calling it throws.
 */
package unnamed;

public final class FieldUpdater implements kotlin.jvm.functions.Function1 {
    public final FieldState state;
    public final FieldController controller;
    public final byte kind;

    public FieldUpdater(FieldState state, FieldController controller, byte kind) {
        this.state = state;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        throw new UnsupportedOperationException("FieldUpdater: its body is not in the first commit");
    }
}
