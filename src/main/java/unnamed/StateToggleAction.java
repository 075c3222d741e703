/*
 * The seed-copy dialog's open and dismiss actions (SeedCopyUi): kind 8 is the copy button's click,
 * which shows the confirmation dialog by setting its visibility flag to true; kind 9 is the
 * dialog's dismiss request (a tap outside it, back), which hides it again. The copy itself is the
 * dialog's confirm button's work.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class StateToggleAction implements ValueProvider2, Function0 {
    /** The dialog's visibility flag. */
    public final MutableState visible;
    public final byte kind;

    public StateToggleAction(MutableState visible, byte kind) {
        this.visible = visible;
        this.kind = kind;
    }

    /** Runs the action (a button's or the dialog's callback). */
    @Override
    public Object invoke() {
        switch (kind) {
            case 8:
                visible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("StateToggleAction kind " + kind + " is not created");
        }
    }

    /** The action as the dialog calls its dismiss request. */
    @Override
    public Object getValue() {
        return invoke();
    }

    /** Whether the dialog is shown, as it changes. */
    @Override
    public Flow getState() {
        return SnapshotStateKt.snapshotFlow(visible::getValue);
    }
}
