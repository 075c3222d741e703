/*
 * The Monero settings rows that ask before acting: each opens its confirmation by setting the
 * dialog state to it (kind 15 removing the pay-to address, 16 turning the tips off, 17 deleting
 * the view key; KeyMenuOption).
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoneroStateLambda implements Function0 {
    public final MutableState dialog;
    public final byte kind;

    public MoneroStateLambda(MutableState dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        dialog.setValue(kind == 15 ? KeyMenuOption.REMOVE_PAYTO : kind == 16 ? KeyMenuOption.DISABLE : KeyMenuOption.DELETE_VIEW_KEY);
        return Unit.INSTANCE;
    }
}
