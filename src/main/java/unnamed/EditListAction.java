/*
 * The list screen's edit button (ComposeBlockLambda kind 9, kind 0 here): hands the address of
 * the list shown to the screen's edit callback (which opens the list editor).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditListAction implements Function0 {
    public final ListViewModel viewModel;
    public final Function1 onEdit;
    public final byte kind;

    public EditListAction(ListViewModel viewModel, Function1 onEdit, byte kind) {
        this.viewModel = viewModel;
        this.onEdit = onEdit;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        this.onEdit.invoke(this.viewModel.address);
        return Unit.INSTANCE;
    }
}
