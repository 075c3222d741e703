/*
 * The profile overflow menu's "Add to list" click (ComposeBlockLambda kind 11, kind 2 here):
 * closes the menu and opens the lists dialog of the profile screen.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenListsAction implements Function0 {
    public final byte kind;
    /** The menu's expanded flag. */
    public final MutableState menuExpanded;
    /** The profile screen's lists-dialog flag. */
    public final MutableState listsDialog;

    public OpenListsAction(MutableState menuExpanded, MutableState listsDialog, byte kind) {
        this.kind = kind;
        this.menuExpanded = menuExpanded;
        this.listsDialog = listsDialog;
    }

    @Override
    public Object invoke() {
        this.menuExpanded.setValue(Boolean.FALSE);
        this.listsDialog.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
