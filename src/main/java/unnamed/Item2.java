/*
 * The click action of a text context menu item: runs the action, then the follow-up if any, and
 * closes the menu session.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Item2 implements Function1 {
    public final Function0 action;
    public final Function0 then;
    public final byte kind;

    public Item2(Function0 action, Function0 then, byte kind) {
        this.action = action;
        this.then = then;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object session) {
        this.action.invoke();
        if (this.then != null) {
            this.then.invoke();
        }
        ((TextContextMenuSession) session).close();
        return Unit.INSTANCE;
    }
}
