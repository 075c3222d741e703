/*
 * A single action whose behaviour depends on kind. Kind 0 wraps the SelectionController in a new
 * j8, kind 1 toggles the handle mode, and any other kind clears the model.
 */
package unnamed;

public final class CursorToggleAction implements b72 {
    public final SelectionController model;
    public final byte kind;

    public CursorToggleAction(SelectionController model, byte kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        ec7 unit = ec7.a;
        SelectionController model = this.model;
        switch (kind) {
            case 0:
                ActionContext context = (ActionContext) arg;
                return new j8(model, (byte) 6);
            case 1:
                ToggleEvent event = (ToggleEvent) arg;
                // Toggle cursor mode
                HandleMode current = (HandleMode) model.handleState.getValue();
                // Only Cursor switches back to None; None or any other mode switches to Cursor.
                if (current == HandleMode.Cursor) {
                    model.setHandleState(HandleMode.None);
                } else {
                    model.setHandleState(HandleMode.Cursor);
                }
                return unit;
            default:
                // The Throwable is not inspected, and any failure simply clears the model.
                Throwable e = (Throwable) arg;
                model.clear();
                return unit;
        }
    }
}
