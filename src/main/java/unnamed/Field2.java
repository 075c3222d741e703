/*
 * One selectable text in a selection container, as the context menu reads it: its id (a) and its
 * text (e()).
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selectable;
import androidx.compose.ui.text.AnnotatedString;

public final class Field2 {
    public final Object a;
    public final Selectable selectable;

    public Field2(Selectable selectable) {
        this.selectable = selectable;
        this.a = Long.valueOf(selectable.getSelectableId());
    }

    public AnnotatedString e() {
        return this.selectable.getText();
    }
}
