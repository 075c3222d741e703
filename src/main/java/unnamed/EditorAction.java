/*
 * Runs one of three editor operations on its EditorModel each time getValue is called, picked by
 * kind: 0 reports whether editing is allowed, 1 re-applies an edit across the whole text and
 * resyncs selection and composition, and any other value runs the model's pending callback if one
 * is set.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.text.TextRangeKt;

public final class EditorAction implements ValueProvider2 {
    public final byte kind;
    public final EditorModel owner;

    public EditorAction(EditorModel owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object getValue() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        EditorModel editorModel = this.owner;
        switch (kind) {
            case 0:
                return !editorModel.readOnly;
            case 1:
                {
                    // The range runs from 0 to the text length, so the edit covers the entire
                    // annotated text, and onChange sees the result before the selection collapses
                    // to its cursor.
                    Utterance edited = EditorModel.applyEdit(editorModel.getState().annotated, TextRangeKt.TextRange(0, editorModel.getState().annotated.text.length()));
                    editorModel.onChange.invoke(edited);
                    long cursor = edited.cursor;
                    editorModel.selection = new Selection(cursor);
                    editorModel.composition = Utterance.copy(editorModel.composition, null, cursor, 5);
                    editorModel.updateState(true);
                    return unit;
                }
            default:
                {
                    ValueProvider2 pending = editorModel.pending;
                    if (pending != null) {
                        pending.getValue();
                    }
                    return unit;
                }
        }
    }
}
