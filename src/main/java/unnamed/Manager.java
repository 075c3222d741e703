/*
 * A selection container's registrar as the context menu reads it: the selectables in layout order
 * (e) and the current sub-selection of each (a().e(id)). Wraps Compose's SelectionRegistrarImpl.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selectable;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.ui.layout.LayoutCoordinates;
import java.util.ArrayList;

public final class Manager {
    public final SelectionRegistrarImpl registrar;

    public Manager(SelectionRegistrarImpl registrar) {
        this.registrar = registrar;
    }

    /** The registered selectables sorted by their position in the container. */
    public ArrayList e(LayoutCoordinates containerCoordinates) {
        ArrayList fields = new ArrayList();
        for (Selectable selectable : this.registrar.sort(containerCoordinates)) {
            fields.add(new Field2(selectable));
        }
        return fields;
    }

    public Subselections a() {
        return new Subselections();
    }

    /** The sub-selections by selectable id; e gives null for a selectable with none. */
    public final class Subselections {
        public Range e(Object selectableId) {
            Selection selection = Manager.this.registrar.getSubselections().get(((Long) selectableId).longValue());
            return selection == null ? null : new Range(selection);
        }
    }
}
