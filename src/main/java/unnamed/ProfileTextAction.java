/*
 * The new-message search field's change callback (ComposeBlockLambda kind 4, kind 14 here):
 * writes the typed query into the screen's query state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileTextAction implements Function1 {
    public final byte kind;
    public final MutableState query;

    public ProfileTextAction(MutableState query, byte kind) {
        this.kind = kind;
        this.query = query;
    }

    @Override
    public Object invoke(Object text) {
        this.query.setValue((String) text);
        return Unit.INSTANCE;
    }
}
