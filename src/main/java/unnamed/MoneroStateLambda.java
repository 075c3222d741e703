/*
 * The Monero settings rows that ask before acting: each opens its confirm dialog by setting the
 * dialog state to its name (kind 15 removing the payto address, 16 disabling Monero, 17 deleting
 * the view key).
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoneroStateLambda implements Function0 {
    public static final String REMOVE_PAYTO = "payto-remove";
    public static final String DISABLE = "disable";
    public static final String DELETE_VIEW_KEY = "delete-view-key";

    public final MutableState dialog;
    public final byte kind;

    public MoneroStateLambda(MutableState dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        dialog.setValue(kind == 15 ? REMOVE_PAYTO : kind == 16 ? DISABLE : DELETE_VIEW_KEY);
        return Unit.INSTANCE;
    }
}
