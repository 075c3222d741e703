/*
 * Action on a text editing state, with kind choosing one of three jobs: report whether editing is
 * allowed, select all text, or submit.
 */
package unnamed;

public final class TextEditAction implements Action {
    public final byte kind;
    public final TextEditState state;

    public TextEditAction(TextEditState editState, byte b) {
        this.kind = b;
        this.state = editState;
    }

    @Override
    public final Object run() {
        Unit unit = Unit.INSTANCE;
        byte b = this.kind;
        TextEditState editState = this.state;
        switch (b) {
            case 0:
                return Boolean.valueOf(!editState.readOnly);
            case 1: {
                // Selects everything, so for the text hello the range runs from 0 to 5. The new
                // value goes to onValueChange first. The same selection is then stored as
                // lastSelection and copied into pendingValue before the state refresh.
                TextValue textValue = TextEditState.createValue(editState.value().annotated, TextRanges.pack(0, editState.value().annotated.text.length()));
                editState.onValueChange.invoke(textValue);
                long selection = textValue.selection;
                editState.lastSelection = new SelectionRange(selection);
                editState.pendingValue = TextValue.copy(editState.pendingValue, null, selection, 5);
                editState.updateState(true);
                return unit;
            }
            default: {
                // Submitting does nothing when no onSubmit action is set.
                Action action = editState.onSubmit;
                if (action != null) {
                    action.run();
                }
                return unit;
            }
        }
    }
}
